/*
 * Lists nearby places, treating the first two positions specially. Position 0 shows only the
 * unselect label and hides the address block. Position 1 shows a spacer block, and it and all
 * later rows show name and address, with dividers from position 2 on. One row is marked by
 * mSelectIndex, which starts at 0, and tapping a row makes it the selection.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.NearbyInfo;

public class NearbyInfoAdapter extends QuickAdapter<NearbyInfo> {

    private int mSelectIndex;

    /**
     * Rebinds just the previous and new rows, so going from 0 to 3 refreshes positions 0 and 3;
     * passing the current index does nothing.
     */
    public void setSelectIndex(int index) {
        if (index != mSelectIndex) {
            int lastSelect = mSelectIndex;
            mSelectIndex = index;
            notifyItemChanged(lastSelect);
            notifyItemChanged(mSelectIndex);
        }
    }

    public NearbyInfo getSelectedItem() {
        return getItem(mSelectIndex);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_nearby_info;
    }

    @Override
    public void convert(VH holder, NearbyInfo item, final int position) {
        holder.getView(R.id.v_divider).setVisibility(position == 0 || position == 1 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.v_block).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_un_select).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_address).setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_address, item.getAddress());
        holder.getView(R.id.iv_select).setVisibility(mSelectIndex == position ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(view -> setSelectIndex(position));
    }
}
