/*
 * Shows a single-choice list of majors. A tap selects the row and posts an EventBase of type MAJOR
 * with the major's name on the shared bus.
 */
package com.mivivan.spiderletter.ui.adapter;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MajorModel;
import com.mivivan.spiderletter.ui.event.EventBase;

public class MajorAdapter extends QuickAdapter<MajorModel> {
    /**
     * -1 means nothing is selected, and then no row's text is marked selected.
     */
    private int selectedIndex = -1;

    /**
     * Only the old and new rows are refreshed. For example, moving from 2 to 5 redraws rows 2 and
     * 5, and starting from -1 redraws only the new row.
     */
    public void setSelectedIndex(int selectedIndex) {
        int preSelectedIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        if (preSelectedIndex >= 0) {
            notifyItemChanged(preSelectedIndex);
        }
        notifyItemChanged(selectedIndex);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_majorlist;
    }

    @Override
    public void convert(VH holder, MajorModel item, int position) {
        holder.setText(R.id.tv_txt, item.getName());
        holder.getView(R.id.tv_txt).setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener((view) -> {
            setSelectedIndex(position);
            BusProvider.getBus().post(new EventBase(EventBase.MAJOR, item.getName()));
        });
    }
}
