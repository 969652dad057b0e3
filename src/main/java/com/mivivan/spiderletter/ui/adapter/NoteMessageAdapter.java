/*
 * Binds a note chat and puts each message's avatar and content on one side. Messages flagged 1 as
 * the user's own go on the right, and all others go on the left.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.NoteMessageModel;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.List;

public class NoteMessageAdapter extends QuickAdapter<NoteMessageModel> {

    @Override
    public void appendData(List<NoteMessageModel> data) {
        mData.addAll(0, data);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_note_message;
    }

    @Override
    public void convert(VH holder, final NoteMessageModel item, final int position) {
        Context context = holder.itemView.getContext();
        // Exactly one of the two sides is visible, so a recycled row never shows both.
        holder.setVisibility(R.id.ll_left_message, item.getIsMySelf() != 1);
        holder.setVisibility(R.id.ll_right_message, item.getIsMySelf() == 1);
        if (item.getIsMySelf() == 1) {
            ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_right_avatar));
            holder.setText(R.id.tv_right_content, item.getContent());
        } else {
            ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_left_avatar));
            holder.setText(R.id.tv_left_content, item.getContent());
        }
    }
}
