/*
 * Lists version entries, each labelled with its title followed directly by its version number,
 * with no separator between them.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.VersionModel;

public class FunctionAdapter extends QuickAdapter<VersionModel> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_mine_menu;
    }

    @Override
    public void convert(VH holder, VersionModel item, int position) {
        holder.setText(R.id.tv_name, item.getVersionTitle() + item.getVersionNumber());
    }
}
