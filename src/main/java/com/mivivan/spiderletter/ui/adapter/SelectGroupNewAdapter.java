/*
 * Renders expandable rows, each with a fixed title and a nested list. Tapping the row shows or
 * hides the nested list.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;

public class SelectGroupNewAdapter extends QuickAdapter<Object> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_group_new;
    }

    @Override
    public void convert(VH holder, Object data, int position) {
        holder.setText(R.id.tv_name, "蜘信");
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        // A new inner adapter holding three plain Object items is created on every bind, so the
        // nested list is rebuilt each time the row is bound.
        SelectGroupNewItemAdapter adapter = new SelectGroupNewItemAdapter();
        recyclerView.setAdapter(adapter);
        for (int i = 0; i < 3; i++) {
            adapter.addItem(new Object());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between VISIBLE and GONE. The expanded state lives only on the view and
                // is not kept for each item.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
