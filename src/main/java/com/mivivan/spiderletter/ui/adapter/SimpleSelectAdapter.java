/*
 * Generic single-choice list over plain strings, where each string is both the label and the value
 * compared with the stored selection. Tapping a row selects it, refreshes all rows, then reports
 * the position.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

/**
 * <p>描述：通用单列表选择Adapter</p>
 */

public class SimpleSelectAdapter extends QuickAdapter<String> {

    private String mSelectedValue;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedValue(String selectedValue) {
        mSelectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_simple_select;
    }

    @Override
    public void convert(VH holder, String data, int position) {
        holder.setText(R.id.tv_name, data);
        // Equality is by string content, so duplicate strings are marked together; a null
        // selection marks none.
        holder.getView(R.id.tv_name).setSelected(data.equals(mSelectedValue));
        holder.itemView.setOnClickListener(v -> {
            setSelectedValue(data);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
