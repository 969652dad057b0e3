/*
 * Single-choice list of spider types, matched by channel code rather than by the displayed channel
 * name. A row's text view is marked selected when its channel code equals the stored value. A tap
 * stores that code and refreshes every row through setSelectedValue, and only then passes the
 * position to the optional listener.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderTypeModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class SelectSpiderTypeAdapter extends QuickAdapter<SpiderTypeModel> {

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
    public void convert(VH holder, SpiderTypeModel data, int position) {
        holder.setText(R.id.tv_name, data.getChannelName());
        // Two rows that share one channel code would both appear selected, because the match is by
        // value and not by position.
        holder.getView(R.id.tv_name).setSelected(data.getChannelCode().equals(mSelectedValue));
        holder.itemView.setOnClickListener(v -> {
            setSelectedValue(data.getChannelCode());
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
