/*
 * Binds a like ranking, showing each member's avatar, nickname and like count.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.QuotationRankModel;
import com.mivivan.spiderletter.utils.ImageUtil;

public class QuotationsRankAdapter extends QuickAdapter<QuotationRankModel> {

    @Override
    public void convert(VH holder, QuotationRankModel item, int position) {
        Context context = holder.itemView.getContext();
        // The rank label is position + 2, so the first row shows 2 and the list starts at second
        // place.
        holder.setText(R.id.tv_index, String.valueOf(position + 2));
        ImageUtil.showCircleAvatar(context,item.getMemberAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getMemberNickName());
        holder.setText(R.id.tv_num, String.valueOf(item.getLikeNum()));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_quotations_rank;
    }
}
