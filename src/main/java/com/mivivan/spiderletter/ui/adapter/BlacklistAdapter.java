/*
 * Shows blacklisted members with a circular avatar and a nickname, plus shift-out and delete
 * buttons. Each button reports the row's bound position to an OnBlackListener, and taps are
 * dropped while no listener is set.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.BlackModel;
import com.mivivan.spiderletter.utils.ImageUtil;

public class BlacklistAdapter extends QuickAdapter<BlackModel> {
    /**
     * Both callbacks receive only the adapter position, so the caller has to look up the
     * BlackModel itself.
     */
    public interface OnBlackListener {
        /**
         * 转出
         *
         * @param pos
         */
        void onShiftOutClick(int pos);

        /**
         * 删除
         *
         * @param pos
         */
        void onDeleteClick(int pos);
    }

    private OnBlackListener onBlackListener;

    public void setOnBlackListener(OnBlackListener onBlackListener) {
        this.onBlackListener = onBlackListener;
    }

    @Override
    public void convert(VH holder, BlackModel item, int position) {
        Context context = holder.itemView.getContext();

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        ImageUtil.showCircleAvatar(context, item.getAvatar(), ivAvatar);

        // 昵称
        holder.setText(R.id.tv_name, item.getNickName());

        // 转出
        holder.getView(R.id.tv_shift_out).setOnClickListener(view -> {
            if (onBlackListener != null) {
                onBlackListener.onShiftOutClick(position);
            }
        });

        // 删除
        holder.getView(R.id.tv_delete).setOnClickListener(view -> {
            if (onBlackListener != null) {
                onBlackListener.onDeleteClick(position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_blacklist;
    }
}
