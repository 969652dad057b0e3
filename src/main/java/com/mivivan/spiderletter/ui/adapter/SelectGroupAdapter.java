/*
 * Lists circle groups by name, with a check mark on the group whose id equals the selected id. Row
 * taps go by position to OnItemClickListener.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

public class SelectGroupAdapter extends QuickAdapter<CircleGroupModel> {
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so no row is marked unless a group has id 0.
     */
    private long mSelectId = 0;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Does not redraw, so the mark moves only when rows are next bound.
     */
    public void setSelectId(long selectId) {
        mSelectId = selectId;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_group;
    }

    @Override
    public void convert(VH holder, CircleGroupModel data, int position) {
        holder.setText(R.id.tv_name, data.getCircleName());
        holder.getView(R.id.iv_select).setVisibility(data.getId() == mSelectId ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
