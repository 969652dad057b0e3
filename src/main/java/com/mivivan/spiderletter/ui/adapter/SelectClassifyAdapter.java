/*
 * Lists channels by name, with a check mark on the channel whose code equals the selected value.
 * Row taps go by position to OnItemClickListener, and changing the selection is left to the
 * caller.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class SelectClassifyAdapter extends QuickAdapter<ChannelModel> {
    private OnItemClickListener onItemClickListener;
    private String mSelectValue;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Does not redraw, so the mark moves only when rows are next bound.
     */
    public void setSelectValue(String selectValue) {
        mSelectValue = selectValue;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_group;
    }

    @Override
    public void convert(VH holder, ChannelModel data, int position) {
        holder.setText(R.id.tv_name, data.getChannelName());
        // Matching is by channel code, not by position, so the mark follows its channel if the
        // list order changes.
        holder.getView(R.id.iv_select).setVisibility(data.getChannelCode().equals(mSelectValue) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
