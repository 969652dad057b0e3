/*
 * Shows comments as list rows with avatar, nickname, relative time, like count and text, and
 * handles two kinds of taps. The avatar opens InformationActivity for the commenter, while the
 * like count calls back to the listener with the row position. Once the host has handled a like,
 * praiseById finds the comment by id, flips its like flag, adjusts its count and redraws only that
 * row.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderShadowCommentModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SpiderShadowCommentAdapter extends QuickAdapter<SpiderShadowCommentModel> {

    /**
     * Cast to Activity when an avatar is tapped, so the constructor has to receive an Activity or
     * that tap throws.
     */
    private Context context;

    private OnItemClickListener listener;

    public SpiderShadowCommentAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(VH holder, SpiderShadowCommentModel item, int position) {
        Context mContext = holder.itemView.getContext();

        // Only the first row shows the divider. Later rows hide it explicitly, which also resets
        // recycled views that had it visible.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        ImageUtil.showCircleAvatar(mContext, item.getAvatar(), ivAvatar);

        holder.setText(R.id.tv_name, item.getNickName());

        holder.setText(R.id.tv_time, DateUtil.getShowDateToNow(item.getCreateTime()));

        TextView tvPraise = (TextView) holder.getView(R.id.tv_praise);
        // The selected state marks the comment as liked by the viewer when its flag is 1.
        tvPraise.setSelected(item.getIsLike() == 1);
        tvPraise.setText(String.valueOf(item.getLikeNum()));

        holder.setText(R.id.tv_content, item.getCommentContent());

        holder.getView(R.id.iv_avatar).setOnClickListener(v -> Router.newIntent((Activity) context)
                .to(InformationActivity.class)
                .putLong("userId", item.getCommentMemberId())
                .putBoolean("isChat", false)
                .putBoolean("isHeadLine", true)
                .launch());
        tvPraise.setOnClickListener(v -> {
            // The callback gets the row position, while praiseById expects the comment id, so the
            // host maps one to the other.
            if (listener != null) listener.onItemClick(position);
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_speech_comment;
    }

    public void praiseById(long commentId) {
        // Scans rows in order and stops at the first comment with a matching id. If none matches,
        // nothing changes and nothing is redrawn.
        for (int i = 0; i < getItemCount(); i++) {
            SpiderShadowCommentModel item = getItem(i);
            if (item.getId() == commentId) {
                item.setIsLike(1 - item.getIsLike());
                // For example, a comment with 3 likes that becomes liked shows 4, and unliking it
                // again gives 3.
                item.setLikeNum(item.getIsLike() == 1 ? item.getLikeNum() + 1 : item.getLikeNum() - 1);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
