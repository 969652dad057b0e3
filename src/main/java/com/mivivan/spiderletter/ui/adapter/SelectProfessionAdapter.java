/*
 * Single-choice list of professions. Each row shows a model's item text, and its text view is
 * marked selected when the model's item value equals the stored selected value. A tap stores that
 * row's value and rebinds the whole list so the previous mark clears. It then reports the row
 * position to the optional click listener.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ProfessionModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

/**
 * <p>描述：专业Adapter</p>
 */

public class SelectProfessionAdapter extends QuickAdapter<ProfessionModel> {

    /**
     * Compared by equals against each row's item value; while it is null, no row is marked.
     */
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
    public void convert(VH holder, ProfessionModel data, int position) {
        holder.setText(R.id.tv_name, data.getItemText());
        holder.getView(R.id.tv_name).setSelected(data.getItemValue().equals(mSelectedValue));
        holder.itemView.setOnClickListener(v -> {
            setSelectedValue(data.getItemValue());
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
