/*
 * Inflates a fixed gift layout for every item without binding any data, so only the item count
 * decides how many identical rows appear.
 */
package com.mivivan.spiderletter.ui.adapter;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;

public class RedEnvelopeGiftAdapter extends QuickAdapter<Object> {
    @Override
    public void convert(VH holder, Object item, int position) {

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_red_envelope_gift;
    }
}
