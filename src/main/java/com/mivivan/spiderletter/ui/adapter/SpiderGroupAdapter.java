/*
 * Binds each circle post row: it shows either an image grid or a web block depending on the post
 * type, fills in the text, like list and comment list, and hides the parts of the like/comment
 * area that have nothing to show. The adapter holds the page's shared comment bar and its input
 * field. Tapping the comment icon or someone else's comment opens that bar, shows the keyboard and
 * tells the Click callback which row is involved and which comment, if any, is being answered.
 * Liking switches the row's icon at once and records the like on the model before the callback
 * runs.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.GridImageAdapter;
import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleCommentModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.ui.common.LookPictureActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.utils.KeyboardUtil;
import com.mivivan.spiderletter.widget.CommentsView;
import com.mivivan.spiderletter.widget.ExpandTextView;
import com.mivivan.spiderletter.widget.PraiseListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every row is built from one layout, and convert switches each visible part on or off instead of
 * using view types.
 */
public class SpiderGroupAdapter extends QuickAdapter<CircleInfoModel> {

    /**
     * Receives praise and comment taps; when it is null, the comment icon does nothing and the
     * other taps skip the callback.
     */
    private Click click;
    /**
     * The input field and its container belong to the hosting screen and are shared by all rows;
     * the adapter only changes their text, hint, visibility and focus.
     */
    private EditText etComment;
    private LinearLayout llComment;
    /**
     * Compared with each comment's author id to tell the user's own comments from other people's;
     * it stays 0 until setCurrentUserId is called.
     */
    private long currentUserId;

    public SpiderGroupAdapter(EditText etComment, Click click, LinearLayout llComment) {
        this.etComment = etComment;
        this.click = click;
        this.llComment = llComment;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_spider_circle_text;
    }

    /**
     * Rows are recycled, so every bind must reset the visibility, listeners and inner adapters it
     * touches.
     */
    @Override
    public void convert(VH holder, CircleInfoModel data, int position) {
        Context context = holder.itemView.getContext();
        // Type 2 shows the web block in place of the single image and the grid; type 0, type 1 and
        // any other value show the image views.
        if (data.getType() == 0) {
            holder.setVisibility(R.id.iv_one, true);
            holder.setVisibility(R.id.rc_image, true);
            holder.setVisibility(R.id.ll_web, false);
        } else if (data.getType() == 1) {
            holder.setVisibility(R.id.iv_one, true);
            holder.setVisibility(R.id.rc_image, true);
            holder.setVisibility(R.id.ll_web, false);
        } else if (data.getType() == 2) {
            holder.setVisibility(R.id.iv_one, false);
            holder.setVisibility(R.id.rc_image, false);
            holder.setVisibility(R.id.ll_web, true);
        } else {
            holder.setVisibility(R.id.iv_one, true);
            holder.setVisibility(R.id.rc_image, true);
            holder.setVisibility(R.id.ll_web, false);
        }
        // The like/comment box is shown first and is hidden below only when both the comment list
        // and the like list are empty; the likes and the divider show whenever the like list has
        // entries.
        holder.setVisibility(R.id.ll_like, true);
        if (data.getCommentList().size() > 0) {
            holder.setVisibility(R.id.rv_comment, true);
            if (data.getLikeList().size() > 0) {
                holder.setVisibility(R.id.rv_like, true);
                holder.setVisibility(R.id.v_divider, true);
            } else {
                holder.setVisibility(R.id.rv_like, false);
                holder.setVisibility(R.id.v_divider, false);
            }
        } else {
            holder.setVisibility(R.id.rv_comment, false);
            if (!data.getLikeList().isEmpty()) {
                holder.setVisibility(R.id.rv_like, true);
                holder.setVisibility(R.id.v_divider, true);
            } else {
                holder.setVisibility(R.id.ll_like, false);
            }
        }

        ExpandTextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(data.getWord());

        holder.getView(R.id.iv_praise).setOnClickListener(v -> {
            if (click != null) {
                click.praise(position);
            }
        });

        // Opens the shared comment bar with focus and keyboard, then reports the row with a null
        // comment, which marks a new top-level comment rather than a reply.
        holder.getView(R.id.iv_comment).setOnClickListener(v -> {
            if (click != null) {
                llComment.setVisibility(View.VISIBLE);
                if (llComment.getVisibility() == View.VISIBLE) {
                    llComment.requestFocus();
                    KeyboardUtil.showSoftInput(etComment.getContext(), etComment);
                } else if (View.GONE == llComment.getVisibility()) {
                    KeyboardUtil.hideSoftInput(etComment.getContext(), etComment);
                }
                click.commend(position, null);
            }
        });

        RecyclerView rcImage = holder.getView(R.id.rc_image);
        // A fresh three-column grid and adapter are made on every bind, so a recycled row never
        // keeps another post's pictures.
        rcImage.setLayoutManager(new GridLayoutManager(context, 3));
        GridImageAdapter gridAdapter = new GridImageAdapter();
        rcImage.setAdapter(gridAdapter);
        gridAdapter.setAdd(false);
        // fileUrl holds the picture addresses joined by commas, so "a.jpg,b.jpg" gives two grid
        // cells; a null value gives an empty grid.
        gridAdapter.setData(data.getFileUrl() == null ? new ArrayList<>() : Arrays.asList(data.getFileUrl().split(",")));
        // Opens the picture viewer at the tapped index and passes the whole list for paging.
        gridAdapter.setOnItemClickListener(p -> LookPictureActivity.instance(context, p, gridAdapter.getData()));

        PraiseListView rvLike = holder.getView(R.id.rv_like);
        rvLike.setDatas(data.getLikeList());
        // Tapping a name in the like list closes the comment bar and opens that user's profile,
        // using the like entry's member id as "userId".
        rvLike.setOnItemClickListener(p -> {
            llComment.setVisibility(View.GONE);
            Router.newIntent((Activity) context)
                    .to(InformationActivity.class)
                    .putLong("userId", ((CirclePraiseModel) data.getLikeList().get(p)).getLikeMemberId())
                    .launch();
        });
        CommentsView rvComment = holder.getView(R.id.rv_comment);
        rvComment.setList(data.getCommentList());
        // Tapping one's own comment only closes the bar. Tapping another user's comment clears the
        // field, sets a reply hint with their nickname, shows the keyboard and reports the row
        // with that comment as the reply target.
        rvComment.setOnCommentListener((v, model, pos) -> {
            etComment.setText("");
            if (model.getCommentMemberId() == currentUserId) { // 点击自己
                llComment.setVisibility(View.GONE);
            } else {
                llComment.setVisibility(View.VISIBLE);
                etComment.setHint("回复:" + model.getCommentMemberNickName());
                if (llComment.getVisibility() == View.VISIBLE) {
                    llComment.requestFocus();
                    KeyboardUtil.showSoftInput(etComment.getContext(), etComment);
                } else if (View.GONE == llComment.getVisibility()) {
                    KeyboardUtil.hideSoftInput(etComment.getContext(), etComment);
                }
                if (click != null) {
                    click.commend(position, model);
                }
            }
        });
        ImageView ivPraise = holder.getView(R.id.iv_praise);
        // An isLike value of 1 means the post is already liked; any other value shows the plain
        // icon.
        ivPraise.setImageResource(data.getIsLike() == 1 ? R.mipmap.ic_like : R.drawable.ic_like_normal);
        // 点赞后直接切换为已赞图标，并记在这条上，刷新这一行时保持
        ivPraise.setOnClickListener(v -> {
            ivPraise.setImageResource(R.mipmap.ic_like);
            data.setIsLike(1);
            if (click != null) {
                click.praise(position);
            }
        });

        // Refreshes the comment view after its list was replaced above.
        rvComment.notifyDataSetChanged();
        ImageUtil.showCircleAvatar(context, data.getPublishMemberAvatar(), holder.getView(R.id.iv_avatar));
    }

    /**
     * Implemented by the hosting screen to send likes and comments for the row at a given
     * position.
     */
    public interface Click {
        void praise(int position);

        /**
         * model is null for a new comment on the post and is the tapped comment when replying.
         */
        void commend(int position, CircleCommentModel model);
    }
}
