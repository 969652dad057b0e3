/*
 * Renders each message as a left-side bubble with a fixed service avatar and the message text.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SecretaryMessageModel;

import java.util.List;

public class SecretaryMessageAdapter extends QuickAdapter<SecretaryMessageModel> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_note_message;
    }

    @Override
    public void appendData(List<SecretaryMessageModel> data) {
        // A new batch goes in front of the existing items and keeps its own order. For example,
        // existing [C, D] plus [A, B] gives [A, B, C, D].
        mData.addAll(0, data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(VH holder, SecretaryMessageModel data, int position) {
        holder.setVisibility(R.id.ll_left_message, true);
        ((ImageView) holder.getView(R.id.iv_left_avatar)).setImageResource(R.mipmap.ic_service);
        holder.setText(R.id.tv_left_content, data.getContent());
    }
}
