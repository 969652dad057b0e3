/*
 * Shows each appreciating user as a circular avatar only, with no text or click handling.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.utils.ImageUtil;

public class AppreciationAdapter extends QuickAdapter<UserInfoModel> {

    @Override
    public void convert(VH vh, UserInfoModel item, int position) {
        ImageUtil.showCircleAvatar(vh.itemView.getContext(), item.getAvatar(), (ImageView) vh.getView(R.id.iv_avatar));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_appreciation;
    }
}
