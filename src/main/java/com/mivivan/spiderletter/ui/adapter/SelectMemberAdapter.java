/*
 * Lists members with a round avatar and a nickname, and tracks one selected row by position,
 * marking it with a check icon. A row tap reports the position to the listener and then moves the
 * mark to that row.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;
import com.mivivan.spiderletter.utils.ImageUtil;

public class SelectMemberAdapter extends QuickAdapter<MemberModel> {
    private OnItemClickListener listener;
    /**
     * A value of -1 means no row is selected.
     */
    private int mSelectIndex = -1;

    /**
     * Rebinds only the previous and new rows. Going from 1 to 3 redraws rows 1 and 3, and
     * repeating the current index does nothing.
     */
    public void setSelectIndex(int selectIndex) {
        if (selectIndex != mSelectIndex) {
            int oldIndex = mSelectIndex;
            mSelectIndex = selectIndex;
            notifyItemChanged(oldIndex);
            notifyItemChanged(mSelectIndex);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_member;
    }

    @Override
    public void convert(VH holder, MemberModel data, int position) {
        Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, data.getAvatar(), ((ImageView) holder.getView(R.id.iv_avatar)));
        holder.setText(R.id.tv_name, data.getNickName());
        holder.setVisibility(R.id.iv_select, position == mSelectIndex);
        // Every row except the first shows its divider.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener((v) -> {
            // The selection moves only when a listener is set, and only after the listener has
            // been notified.
            if (listener != null) {
                listener.onItemClick(position);
                setSelectIndex(position);
            }
        });
    }
}
