/*
 * Shows one bank name string per row and reports a tapped row's bound position to an
 * OnItemClickListener. Taps are ignored while no listener is set.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class BankAdapter extends QuickAdapter<String> {
    /**
     * Starts at -1, and setSelectId overwrites it with the given value.
     */
    private int index = -1;
    private OnItemClickListener onItemClickListener;

    public void setSelectId(int id) {
        index = id;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(VH holder, String item, int position) {
        holder.setText(R.id.tv_name, item);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bank;
    }
}
