/*
 * Shows a single-choice list whose rows display only a check mark. The first row starts selected,
 * and tapping a row moves the mark to it.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;

public class SelectArrivalBankAdapter extends QuickAdapter<Object> {
    private int mSelectIndex = 0;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_group;
    }

    /**
     * Redraws only the old and new rows. Moving from 0 to 2 rebinds rows 0 and 2, and tapping the
     * row that is already selected does nothing.
     */
    private void setSelectIndex(int selectIndex) {
        if (selectIndex != mSelectIndex) {
            int oldIndex = mSelectIndex;
            mSelectIndex = selectIndex;
            notifyItemChanged(oldIndex);
            notifyItemChanged(mSelectIndex);
        }
    }

    @Override
    public void convert(VH holder, Object data, int position) {
        holder.getView(R.id.iv_select).setVisibility(position == mSelectIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener((v) -> setSelectIndex(position));
    }
}
