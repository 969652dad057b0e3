/*
 * Binds each detail model to one list row: it hands the model to a ControllerView, along with
 * whether the item's member id matches the id given to setCurrentUserId, and loads the cover
 * image. handleFocus and handlePraise change state on every loaded item in place, then redraw the
 * whole list so each row shows the new values on its next bind.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.ControllerView;

public class SpiderShadowAdapter extends QuickAdapter<SpiderShadowDetailModel> {

    /**
     * Stays 0 until setCurrentUserId is called, so rows bound before that compare member ids
     * against 0.
     */
    private long currentUserId;

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public void convert(VH holder, SpiderShadowDetailModel item, int position) {
        Context mContext = holder.itemView.getContext();

        ControllerView controllerView = (ControllerView) holder.getView(R.id.controller);
        controllerView.setOwner(item.getMemberId() == currentUserId);
        controllerView.setDetail(item);

        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        ImageUtil.showImageNoDefault(mContext, item.getVideoImageUrl(), ivCover);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_spider_shadow;
    }

    public void handleFocus() {
        for (SpiderShadowDetailModel item : getData()) {
            // Subtracting from 1 swaps 0 and 1, so a status of 1 becomes 0 and 0 becomes 1.
            item.setStatus(1 - item.getStatus());
        }
        notifyDataSetChanged();
    }

    public void handlePraise() {
        for (SpiderShadowDetailModel item : getData()) {
            item.setIsLike(1 - item.getIsLike());
            // The count follows the new like flag. An item with 5 likes that goes from 0 to 1 ends
            // at 6, and flipping it back returns it to 5.
            item.setLikeNum(item.getLikeNum() + (item.getIsLike() == 1 ? 1 : -1));
        }
        notifyDataSetChanged();
    }
}
