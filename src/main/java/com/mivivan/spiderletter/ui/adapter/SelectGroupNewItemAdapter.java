/*
 * Inflates a fixed row layout for each item and binds no data, so every row looks the same.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;

public class SelectGroupNewItemAdapter extends QuickAdapter<Object> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_group_new_item;
    }

    @Override
    public void convert(VH holder, Object data, int position) {

    }
}
