/*
 * Binds article comments: avatar, name, relative time, like count and emoji-rendered text, plus a
 * preview of the first reply when replies exist. Taps on the reply preview, the reply button and
 * the like control go to an optional OnCommentListener as row positions, and the avatar opens the
 * commenter's profile. praiseById flips a comment's like state and count locally and redraws only
 * that row.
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
import com.mivivan.spiderletter.model.ArticleCommentModel;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;

public class ArticleCommentAdapter extends QuickAdapter<ArticleCommentModel> {

    /**
     * When set, a badge is shown on the first comment only.
     */
    private boolean isShowSign;
    private OnCommentListener listener;

    public void setShowSign(boolean showSign) {
        isShowSign = showSign;
    }

    public void setListener(OnCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(VH vh, ArticleCommentModel item, int position) {
        Context context = vh.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) vh.getView(R.id.iv_avatar));
        vh.setText(R.id.tv_name, item.getNickName());
        vh.setText(R.id.tv_time, DateUtil.getShowDateToNow(item.getCreateTime()));
        final TextView tvSign = (TextView) vh.getView(R.id.tv_sign);
        vh.setVisibility(R.id.tv_sign, isShowSign && position == 0);
        // authorFlag 1 shows the author label; any other value shows the landlord label.
        tvSign.setText(item.getAuthorFlag() == 1 ? R.string.author : R.string.landlord);
        vh.setText(R.id.tv_like, String.valueOf(item.getLikeNum()));
        vh.getView(R.id.tv_like).setSelected(item.getIsLike() == 1);
        TextView tvContent = (TextView) vh.getView(R.id.tv_content);
        // The Rong IM kit's emoji helper turns emoji in the text into displayable form.
        tvContent.setText(AndroidEmoji.ensure(item.getCommentContent()));

        // INVISIBLE rather than GONE keeps the preview's space even when there are no replies.
        vh.getView(R.id.ll_reply).setVisibility(item.getReplyCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        ImageUtil.showCircleAvatar(context, item.getReplyAvatar(), (ImageView) vh.getView(R.id.iv_reply));
        vh.setText(R.id.tv_reply_content, item.getReplyContent());
        vh.setText(R.id.tv_reply_num, context.getString(R.string.reply_num, item.getReplyCount()));

        // Each callback gets the row position; the listener must resolve it against the adapter's
        // data.
        vh.getView(R.id.ll_reply).setOnClickListener(v -> {
            if (listener != null) {
                listener.onLook(position);
            }
        });

        vh.getView(R.id.tv_reply).setOnClickListener(v -> {
            if (listener != null) {
                listener.onReply(position);
            }
        });

        vh.getView(R.id.tv_like).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPraise(position);
            }
        });

        // The profile screen receives the comment author's member id as "userId".
        vh.getView(R.id.iv_avatar).setOnClickListener(v -> Router.newIntent((Activity) context)
                .to(InformationActivity.class)
                .putLong("userId", item.getCommentMemberId())
                .launch());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_comment;
    }

    /**
     * Stops at the first comment with that id, and does nothing if none matches. 1 - isLike swaps
     * 0 and 1, so isLike 0 with 7 likes becomes 1 with 8, and a second call restores 0 with 7. The
     * swap only works while isLike holds 0 or 1.
     */
    public void praiseById(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            ArticleCommentModel item = getItem(i);
            if (item.getId() == id) {
                item.setIsLike(1 - item.getIsLike());
                item.setLikeNum(item.getIsLike() == 1 ? item.getLikeNum() + 1 : item.getLikeNum() -1);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * onLook is fired from the reply preview, onReply from the reply button, and onPraise from the
     * like control.
     */
    public interface OnCommentListener {
        void onLook(int position);

        void onReply(int position);

        void onPraise(int position);
    }
}
