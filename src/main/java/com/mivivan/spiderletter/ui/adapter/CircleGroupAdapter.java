/*
 * Lists circle groups with a name and a member count for each, and reports rename and delete taps
 * through OnItemOperateListener. Each report carries an OperationType and the row's position. That
 * position is read from the holder at tap time rather than captured when the row is bound.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.CircleGroupModel;

public class CircleGroupAdapter extends QuickAdapter<CircleGroupModel> {
    public interface OnItemOperateListener {
        /**
         * pos comes from getBindingAdapterPosition, which can be RecyclerView.NO_POSITION (-1) if
         * the row is no longer bound to this adapter.
         */
        void onItemOperate(OperationType type, int pos);
    }

    /**
     * These are the two actions a row can report: renaming the group and deleting it.
     */
    public enum OperationType {
        UPDATE_NAME, DELETE;
    }

    private OnItemOperateListener onItemOperateListener;

    public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
        this.onItemOperateListener = onItemOperateListener;
    }

    @Override
    public void convert(VH holder, CircleGroupModel item, int position) {
        Context context = holder.itemView.getContext();

        // 分组名称
        holder.setText(R.id.tv_name, item.getCircleName());

        // 包含成员个数
        holder.setText(R.id.tv_count, context.getString(R.string.show_include_count, item.getNum()));

        // 修改名称
        holder.getView(R.id.tv_update_name).setOnClickListener(view -> {
            // With no listener set, the tap is ignored. The row's current position is used: a drag
            // moves rows without binding them again.
            if (onItemOperateListener != null) {
                onItemOperateListener.onItemOperate(OperationType.UPDATE_NAME, holder.getBindingAdapterPosition());
            }
        });

        // 删除
        holder.getView(R.id.tv_delete).setOnClickListener(view -> {
            if (onItemOperateListener != null) {
                onItemOperateListener.onItemOperate(OperationType.DELETE, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_circle_group;
    }
}
