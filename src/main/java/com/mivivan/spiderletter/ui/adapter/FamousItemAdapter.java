/*
 * Shows each person in a category as one text label with their nickname, as the nested list inside
 * FamousAdapter rows.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.FamousPeopleDetailModel;

public class FamousItemAdapter extends QuickAdapter<FamousPeopleDetailModel> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_famous_item;
    }

    @Override
    public void convert(VH holder, FamousPeopleDetailModel item, int position) {
        holder.setText(R.id.tv_name, item.getSpiderBlogNickName());
    }
}
