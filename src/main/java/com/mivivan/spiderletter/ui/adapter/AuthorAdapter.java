/*
 * Binds friend records into author rows that show a circular avatar, a nickname and a blog type
 * name. A close icon passes the row's bound position to removeIndex. A focus button reports that
 * position to an OnItemClickListener, and the tap does nothing while no listener is set.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.utils.ImageUtil;

public class AuthorAdapter extends QuickAdapter<FriendModel> {
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(VH holder, FriendModel item, int position) {
        Context context = holder.itemView.getContext();

        // 分割线
        holder.setVisibility(R.id.v_divider, position == 0);

        // 头像
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        ImageUtil.showCircleAvatar(context, item.getAvatar(), ivAvatar);

        // 昵称
        holder.setText(R.id.tv_name, item.getNickName());

        // 蜘蛛博领域
        holder.setText(R.id.tv_info, item.getSpiderBlogTypeName());

        // 移除
        holder.getView(R.id.iv_close).setOnClickListener(view -> removeIndex(position));

        // 关注
        holder.getView(R.id.tv_focus).setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_author;
    }
}
