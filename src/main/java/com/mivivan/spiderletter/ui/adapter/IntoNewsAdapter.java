/*
 * Shows recent play records as rows of avatar, member name and time since the play.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.RecentlyPlayModel;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

public class IntoNewsAdapter extends QuickAdapter<RecentlyPlayModel> {


    @Override
    public int getLayoutId(int position) {
        return R.layout.item_into_news;
    }

    @Override
    public void convert(VH holder, RecentlyPlayModel item, int position) {
        ImageUtil.showCircleAvatar(holder.itemView.getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getMemberName());
        holder.setText(R.id.tv_time, DateUtil.getShowDateToNow(item.getPlayRecordTime()));
    }
}
