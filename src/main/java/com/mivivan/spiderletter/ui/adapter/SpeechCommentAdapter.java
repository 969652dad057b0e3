/*
 * Speech comment list that shows the avatar, name, time, content and a like counter for each
 * comment. Tapping the counter only reports the position to the listener. praiseById is what flips
 * the like state in the stored model and rebinds that single row.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpeechCommentModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SpeechCommentAdapter extends QuickAdapter<SpeechCommentModel> {

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_speech_comment;
    }

    @Override
    public void convert(VH holder, SpeechCommentModel data, int position) {
        Context context = holder.itemView.getContext();
        // Only the first row shows its divider.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ImageUtil.showCircleAvatar(context, data.getCommentMemberAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, data.getCommentMemberNickName());
        holder.setText(R.id.tv_time, data.getCreateTime());
        TextView tvPraise = holder.getView(R.id.tv_praise);
        tvPraise.setSelected(data.getIsLike() == 1);
        tvPraise.setText(String.valueOf(data.getLikeNum()));
        holder.setText(R.id.tv_content, data.getCommentContent());
        tvPraise.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Finds the first comment with the given id and toggles its like flag between 0 and 1, moving
     * the count with it. For example, isLike 0 with likeNum 4 becomes 1 and 5, and a second call
     * gives 0 and 4. An id not in the list changes nothing.
     */
    public void praiseById(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            SpeechCommentModel model = getItem(i);
            if (model.getId() == id) {
                model.setIsLike(1 - model.getIsLike());
                model.setLikeNum(model.getIsLike() == 1 ? model.getLikeNum() + 1 : model.getLikeNum() - 1);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
