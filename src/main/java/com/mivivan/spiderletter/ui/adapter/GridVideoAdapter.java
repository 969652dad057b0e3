/*
 * Inflates a fixed video grid cell for each item of any type and binds no data to it.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;

public class GridVideoAdapter extends QuickAdapter<Object> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_grid_video;
    }

    @Override
    public void convert(VH holder, Object item, int position) {

    }
}
