/*
 * Renders grouped names. Each row has a category title and a nested list of that category's
 * people, laid out in wrapping horizontal lines.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.FamousPeopleModel;

public class FamousAdapter extends QuickAdapter<FamousPeopleModel> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_famous_experts;
    }

    @Override
    public void convert(VH holder, FamousPeopleModel item, int position) {
        holder.setText(R.id.tv_title, item.getFamousTypekey());
        Context context = holder.itemView.getContext();
        RecyclerView rvList = holder.getView(R.id.rv_list);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        // A fresh layout manager and adapter are made on each bind, so a recycled row carries
        // nothing over from its last category.
        FamousItemAdapter adapter = new FamousItemAdapter();
        rvList.setAdapter(adapter);
        adapter.setData(item.getList());
    }
}
