/*
 * Shows price options as text rows. A row is marked selected when its string equals selectedValue,
 * and a tap sends the row's position to the listener.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class MakePriceAdapter extends QuickAdapter<String> {
    /**
     * Matched with equals against each item. When it is null, no row is marked. Setting it does
     * not refresh rows, so it shows at the next bind.
     */
    private String selectedValue;

    private OnItemClickListener listener;

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_make_price;
    }

    @Override
    public void convert(VH holder, String item, int position) {
        holder.setText(R.id.tv_name, item);
        holder.getView(R.id.tv_name).setSelected(item.equals(selectedValue));
        // The tap does not change selectedValue. The listener has to set it and refresh the list
        // to move the mark.
        holder.itemView.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }
}
