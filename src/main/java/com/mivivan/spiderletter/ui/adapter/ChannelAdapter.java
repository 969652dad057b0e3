/*
 * Drives a channel grid in one of two roles chosen at construction. Type 1 lists channels already
 * added, and any other type lists channels that can be added. Rows of added channels highlight the
 * select position, show a move icon in sort mode (1) or a delete button in delete mode (2), and
 * ignore taps on fixed channels. Row taps in sort mode report onSort, the delete button reports
 * onOperate with type 1, and rows in the other list report onOperate with type 0. setMode rebinds
 * all rows, but setSelect does not.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ChannelModel;

public class ChannelAdapter extends QuickAdapter<ChannelModel> {
    public interface OnChannelListener {
        /**
         * 排序
         *
         * @param pos
         */
        void onSort(int pos);

        /**
         * 操作（目前有添加与删除）
         * @param pos 操作的位置
         * @param channelCode 频道编码
         * @param type 类型（0表示添加，1表示删除）
         */
        void onOperate(int pos, String channelCode, int type);
    }

    /**
     * -1 matches no position, so no channel is highlighted until setSelect is called.
     */
    private int select = -1; // 选中的位置
    private int mode = 1;    // 模式：1-排序模式；2-删除模式
    private final int type;
    private OnChannelListener listener;
    /**
     * Captured from the first added-channel row that is bound, before any recolouring, so it holds
     * the layout's original colours.
     */
    private ColorStateList defaultTextColor; // 未选中时的文字颜色

    /**
     * @param type 类型：1-已添加频道；其他-未添加频道
     */
    public ChannelAdapter(int type) {
        this.type = type;
    }

    public void setSelect(int select) {
        // No rows are rebound here, so the highlight only moves when rows are next bound.
        this.select = select;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setListener(OnChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(VH holder, ChannelModel item, int position) {
        Context context = holder.itemView.getContext();
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        // Hidden first so a recycled view starts without the delete button. Only the delete-mode
        // branch shows it again.
        holder.setVisibility(R.id.iv_delete, false);
        if (type == 1) {
            // The selected position is recolored here; other rows get the default color back.
            if (defaultTextColor == null) {
                defaultTextColor = tvName.getTextColors();
            }
            if (position == select) {
                tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                tvName.setTextColor(defaultTextColor);
            }
            // 是否为固定频道（1是，0否）
            if (item.getFixationFlag() == 1) {
                tvName.setText(item.getChannelName());
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // Fixed channels show no icon and lose any click listener left from a recycled
                // row, so they can't be sorted or deleted.
                holder.itemView.setOnClickListener(null);
            } else {
                // 删除模式下显示删除按钮
                if (mode == 2) {
                    holder.setVisibility(R.id.iv_delete, true);
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    holder.setVisibility(R.id.iv_delete, false);
                    tvName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_displacement), null, null, null);
                }
                tvName.setCompoundDrawablePadding(4);

                // This listener is attached in both modes, but the button is visible only in mode
                // 2.
                holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onOperate(position, item.getChannelCode(), 1);
                    }
                });

                holder.itemView.setOnClickListener(v -> {
                    // The mode is checked when the tap happens, so a row tapped in delete mode
                    // does not report onSort.
                    if (listener != null && mode == 1) {
                        listener.onSort(position);
                    }
                });

                tvName.setText(item.getChannelName());
            }
        } else {
            tvName.setText(item.getChannelName());
            // Rows of channels not yet added always show the add icon and send type 0 for the
            // tapped channel's code.
            tvName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_add1), null, null, null);
            tvName.setCompoundDrawablePadding(4);

            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOperate(position, item.getChannelCode(), 0);
                }
            });
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_channel;
    }
}
