/*
 * Renders posts in a group space feed: the publisher's avatar and name, a time, collapsible text,
 * one media block, a location, the names of likers and a nested comment list. getType picks the
 * media block: 0 shows an image grid, 1 a shared video and 2 a shared article. Clicks that change
 * data are not handled here; they go through OnGroupListener with the row position. The host then
 * updates the adapter through deleteById, praiseById or deleteComment, and each of these rebinds
 * the rows it affects. Set currentUserId before binding, since it decides which rows show owner
 * actions.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.GridImageAdapter;
import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleCommentModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.ui.common.LookPictureActivity;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.spiderGuest.RecommendHeadLineActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderLetterDetailActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowDetailActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.LinkTouchMovementMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupSpaceAdapter extends QuickAdapter<CircleInfoModel> {
    /**
     * Compared with each post's publisher id to show the owner-only actions, and passed to every
     * nested comment adapter.
     */
    private long currentUserId;
    /**
     * When true, the time is a full formatted date; otherwise it is the short form relative to now
     * that DateUtil computes.
     */
    private boolean isShowFullTime = false;
    private OnGroupListener onGroupListener;


    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setShowFullTime(boolean showFullTime) {
        isShowFullTime = showFullTime;
    }

    public void setOnGroupListener(OnGroupListener onGroupListener) {
        this.onGroupListener = onGroupListener;
    }

    @Override
    public void convert(VH holder, CircleInfoModel item, int position) {
        Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getPublishMemberAvatar(), holder.getView(R.id.iv_avatar));
        holder.getView(R.id.iv_avatar).setOnClickListener(v -> {
            Router.newIntent((Activity) context)
                    .to(InformationActivity.class)
                    .putLong("userId", item.getPublishMemberId())
                    .launch();
        });
        holder.setText(R.id.tv_name, item.getPublishMemberNickName());
        if (isShowFullTime) {
            holder.setText(R.id.tv_time, DateUtil.getDateFormat(DateUtil.getDateTime(item.getCreateTime())));
        } else {
            holder.setText(R.id.tv_time, DateUtil.getShowSimpleDateToNow(item.getCreateTime()));
        }
        final TextView tvContent = holder.getView(R.id.tv_content);
        final TextView tvOperate = holder.getView(R.id.tv_operate);
        tvContent.setText(item.getWord());
        TextPaint paint = tvContent.getPaint();
        // The text is measured with the TextView's own paint at the screen width minus 84dp. This
        // gives the wrapped line count before the view has been laid out.
        int textWidth = context.getResources().getDisplayMetrics().widthPixels - DeviceUtils.dip2px(context, 84);
        final StaticLayout layout = new StaticLayout(item.getWord(), paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        // Example: text that wraps into 9 lines exceeds the 6-line cap, so the toggle shows; text
        // of 6 lines leaves it hidden.
        int lineCount = layout.getLineCount();
        // The line cap, selection and label are reset on every bind because the holder may be
        // recycled from a post that was left expanded.
        tvContent.setMaxLines(6);
        tvOperate.setSelected(false);
        tvOperate.setText(R.string.show_full_text);
        if (lineCount > tvContent.getMaxLines()) {
            tvOperate.setVisibility(View.VISIBLE);
        } else {
            tvOperate.setVisibility(View.GONE);
        }
        // Empty text hides the content view. getWord must not be null, since StaticLayout and
        // isEmpty both use it.
        holder.setVisibility(R.id.tv_content, !item.getWord().isEmpty());
        tvOperate.setOnClickListener(v -> {
            // The selected state serves as the expanded flag. Expanding lifts the cap to the full
            // measured line count, and collapsing restores 6.
            tvOperate.setSelected(!tvOperate.isSelected());
            if (tvOperate.isSelected()) {
                tvContent.setMaxLines(layout.getLineCount());
                tvOperate.setText(R.string.pick_up);
            } else {
                tvContent.setMaxLines(6);
                tvOperate.setText(R.string.show_full_text);
            }
        });
        // One media block is visible for types 0 to 2; any other type hides all three.
        holder.setVisibility(R.id.rv_list, item.getType() == 0);
        holder.setVisibility(R.id.rl_video, item.getType() == 1);
        holder.setVisibility(R.id.ll_article, item.getType() == 2);
        if (item.getType() == 0) {
            final RecyclerView rvList = holder.getView(R.id.rv_list);
            rvList.setNestedScrollingEnabled(false);
            // A new three-column layout manager and image adapter are created on every bind, so no
            // image state carries over between recycled rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rvList.setLayoutManager(gridLayoutManager);

            GridImageAdapter imageAdapter = new GridImageAdapter();
            imageAdapter.setOnItemClickListener(position1 ->
                    LookPictureActivity.instance(context, position1, imageAdapter.getData()));
            // fileUrl holds comma-separated image addresses. For example, "a.jpg,b.jpg" gives two
            // cells, while an empty value gives an empty list and hides the grid.
            imageAdapter.setData(StringUtils.isEmpty(item.getFileUrl()) ? new ArrayList<>() :
                    Arrays.asList(item.getFileUrl().split(",")));
            rvList.setAdapter(imageAdapter);
            rvList.setVisibility(imageAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        } else if (item.getType() == 1) {
            // For videos, the video url is handed to the image loader as the thumbnail source.
            // Tapping opens the video detail by the shared object's id.
            ImageUtil.showImage(context,item.getVideoUrl(), holder.getView(R.id.iv_video_img));
            holder.getView(R.id.rl_video).setOnClickListener(v ->
                    Router.newIntent((Activity) context)
                            .to(SpiderShadowDetailActivity.class)
                            .putLong("id", item.getShareObjectId())
                            .launch());
        } else if (item.getType() == 2) {
            // For articles, fileUrl is a single cover image rather than a list. Tapping opens the
            // article by the shared object's id.
            ImageUtil.showImage(context,item.getFileUrl(), holder.getView(R.id.iv_article_img));
            holder.setText(R.id.tv_article_title, item.getArticleTitle());
            holder.getView(R.id.ll_article).setOnClickListener(v ->
                    Router.newIntent((Activity) context)
                            .to(ArticleActivity.class)
                            .putLong("id", item.getShareObjectId())
                            .launch());
        }
        TextView tvAddress = holder.getView(R.id.tv_address);
        tvAddress.setText(item.getLocation());
        tvAddress.setVisibility(StringUtils.isEmpty(item.getLocation()) ? View.GONE : View.VISIBLE);
        TextView tvDelete = holder.getView(R.id.tv_delete);
        // Delete shows only on the current user's own posts. The listener receives the row
        // position, not the post id.
        tvDelete.setVisibility(item.getPublishMemberId() == currentUserId ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(v -> {
            if (onGroupListener != null) {
                onGroupListener.onDeleteClick(position);
            }
        });
        TextView tvRecommend = holder.getView(R.id.tv_recommend);
        // Recommending to headlines is offered only for articles the current user published, and
        // it passes the post id.
        tvRecommend.setVisibility(item.getType() == 2 && item.getPublishMemberId() == currentUserId ? View.VISIBLE : View.GONE);
        tvRecommend.setOnClickListener(v -> Router.newIntent((Activity) context)
                .to(RecommendHeadLineActivity.class)
                .putLong("circleId", item.getCircleInfoId())
                .launch());
        ImageView ivPraise = holder.getView(R.id.iv_praise);
        // isLike equal to 1 means the current user has liked the post.
        ivPraise.setSelected(item.getIsLike() == 1);
        ivPraise.setOnClickListener(v -> {
            // The icon and the model's isLike are flipped locally before the listener call, so the
            // icon changes at once. The line of liker names changes only when praiseById is
            // called.
            v.setSelected(!v.isSelected());
            item.setIsLike(v.isSelected() ? 1 : 0);
            if (onGroupListener != null) {
                onGroupListener.onPraiseClick(position);
            }
        });
        holder.getView(R.id.iv_comment).setOnClickListener(v -> {
            if (onGroupListener != null) {
                onGroupListener.onComment(position);
            }
        });
        final TextView tvPraisePeople = holder.getView(R.id.tv_praise_people);
        List<String> temp = new ArrayList<>();
        for (final CirclePraiseModel praise : item.getLikeList()) {
            temp.add(praise.getLikeMemberNickName());
        }
        // Names are joined with commas, and spans are placed by walking the same list. Each span
        // covers one name, then the index skips that name plus one comma. For example, "Ann" and
        // "Bo" give "Ann,Bo", with spans 0 to 3 and 4 to 6.
        SpannableString praiseSpannable = new SpannableString(TextUtils.join( ",", temp));
        int index = 0;
        for (final CirclePraiseModel praise : item.getLikeList()) {
            final int begin = index;
            int end = begin + praise.getLikeMemberNickName().length();
            index = end + 1; //加一个逗号

            // Each name opens that liker's information page. The underline is turned off so the
            // names appear as plain blue text.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Router.newIntent((Activity) context)
                            .to(InformationActivity.class)
                            .putLong("userId", praise.getLikeMemberId())
                            .launch();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            praiseSpannable.setSpan(clickableSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlue));
            praiseSpannable.setSpan(foregroundColorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPraisePeople.setText(praiseSpannable);
        // A movement method is needed for the ClickableSpans to receive taps. The transparent
        // highlight stops a pressed span from being painted.
        tvPraisePeople.setMovementMethod(LinkTouchMovementMethod.getInstance());
        tvPraisePeople.setHighlightColor(Color.TRANSPARENT);
        // With no likes the joined text is empty, so the line of names is hidden.
        tvPraisePeople.setVisibility(praiseSpannable.length() > 0 ? View.VISIBLE : View.GONE);

        RecyclerView rvComment = holder.getView(R.id.rv_comment);
        final SpaceCommentAdapter commentAdapter = new SpaceCommentAdapter();
        commentAdapter.setCurrentUserId(currentUserId);
        // Comment callbacks are wrapped so the host receives this post's row position along with
        // the comment id.
        commentAdapter.setListener(new SpaceCommentAdapter.OnCommentListener() {
            @Override
            public void onReplyComment(long commentId, String toName) {
                if (onGroupListener != null) {
                    onGroupListener.onReply(position, commentId, toName);
                }
            }

            @Override
            public void onDeleteComment(long commentId) {
                if (onGroupListener != null) {
                    onGroupListener.onDeleteComment(position, commentId);
                }
            }
        });
        commentAdapter.setData(item.getCommentList());
        rvComment.setAdapter(commentAdapter);
        rvComment.setVisibility(commentAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // The divider separating likes from comments appears only when both show; the surrounding
        // block appears when either one shows.
        holder.getView(R.id.v_divider).setVisibility(tvPraisePeople.getVisibility() == View.VISIBLE && rvComment.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        holder.getView(R.id.v_block).setVisibility(tvPraisePeople.getVisibility() == View.VISIBLE || rvComment.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // Tapping anywhere else on the row opens the post's detail screen by its id.
        holder.itemView.setOnClickListener(v -> {
            Router.newIntent((Activity) context)
                    .to(SpiderLetterDetailActivity.class)
                    .putLong("id", item.getCircleInfoId())
                    .launch();
        });
    }

    /**
     * Removes the first post with the given id. The rows after it are rebound because convert
     * captures position in its listeners, and those positions shift down by one after the removal.
     * If no post matches, nothing changes.
     */
    public void deleteById(long circleId) {
        for (int i = 0; i < getItemCount(); i++) {
            CircleInfoModel item = getItem(i);
            if (item.getCircleInfoId() == circleId) {
                getData().remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, getItemCount() - i);
                break;
            }
        }
    }

    /**
     * Replaces the like list of the first matching post and rebinds that row so the names and
     * their spans are rebuilt. If no post matches, the data is untouched.
     */
    public void praiseById(long circleId, List<CirclePraiseModel> list) {
        for (int i = 0; i < getItemCount(); i++) {
            CircleInfoModel item = getItem(i);
            if (item.getCircleInfoId() == circleId) {
                item.setLikeList(list);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * position indexes the post directly. Only the first comment with a matching id is removed,
     * and then the whole row rebinds to rebuild its nested comment list.
     */
    public void deleteComment(int position, long commentId) {
        CircleInfoModel circleInfoModel = getItem(position);
        for (int i = 0; i < circleInfoModel.getCommentList().size(); i++) {
            CircleCommentModel commentModel = circleInfoModel.getCommentList().get(i);
            if (commentModel.getId() == commentId) {
                circleInfoModel.getCommentList().remove(i);
                notifyItemChanged(position);
                break;
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_space;
    }

    /**
     * Every callback receives the adapter position captured at bind time. onReply and
     * onDeleteComment also carry the comment id, and onReply carries the name being replied to.
     */
    public interface OnGroupListener {
        void onPraiseClick(int i);

        void onComment(int i);

        void onReply(int i, long commentId, String toName);

        void onDeleteClick(int i);

        void onDeleteComment(int i, long commentId);
    }
}
