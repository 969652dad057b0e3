/*
 * Provides the photo-list row layout for a list of IM library Message objects, using one layout
 * for every view type.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;

import io.rong.imlib.model.Message;

public class MsgHistoryAdapter extends QuickAdapter<Message> {

    public int getLayoutId(int viewType) {
        return R.layout.item_photo_list;
    }

    @Override
    public void convert(VH holder, Message item, int position) {
    }
}
