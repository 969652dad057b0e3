/*
 * Lists circle posts with the publisher's avatar, nickname, text and a relative time. A tap hands
 * the row position to the registered listener, if one is set.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;

public class HomeGroupAdapter extends QuickAdapter<CircleInfoModel> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getLayoutId(int position) {
        return R.layout.item_home_group;
    }

    @Override
    public void convert(VH holder, CircleInfoModel item, int position) {
        ImageUtil.showCircleAvatar(holder.itemView.getContext(), item.getPublishMemberAvatar(), (ImageView) holder.getView(R.id.iv_avatar));

        holder.setText(R.id.tv_name, item.getPublishMemberNickName());
        holder.setText(R.id.tv_content, item.getWord());
        // An empty create time shows as blank rather than being passed to the date formatter.
        holder.setText(R.id.tv_time, StringUtils.isEmpty(item.getCreateTime()) ? "" : DateUtil.getShowSimpleDateToNow(item.getCreateTime()));
        holder.itemView.setOnClickListener((view) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

}
