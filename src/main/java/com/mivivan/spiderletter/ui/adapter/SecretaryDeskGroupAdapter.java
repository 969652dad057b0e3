/*
 * Shows group rows with an unread dot, an optional tip and a mute icon, and changes row behaviour
 * by two flags the caller sets. In select mode a row tap hands the model to OnGroupListener. In
 * normal mode a row tap clears the unread count and opens the group chat. In manage mode, which
 * also reveals delete buttons on some rows, a row tap does nothing. A pick button removes its row
 * from the local list.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

public class SecretaryDeskGroupAdapter extends QuickAdapter<GroupModel> {
    private OnItemClickListener onItemClickListener;
    private boolean isSelect = false;
    private boolean isManage = false;
    private OnGroupListener listener;

    /**
     * Unlike setManage, this does not redraw, so rows reflect the change only when they are next
     * bound.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isManage() {
        return isManage;
    }

    public void setManage(boolean manage) {
        isManage = manage;
        notifyDataSetChanged();
    }

    public void setListener(OnGroupListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_secretary_desk_group;
    }

    @Override
    public void convert(VH holder, GroupModel data, int position) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_name, data.getGroupName());
        holder.getView(R.id.v_point).setVisibility(data.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_tip, data.getGroupTip());
        holder.setVisibility(R.id.tv_tip, StringUtils.isNotEmpty(data.getGroupTip()));
        // The delete button shows only in manage mode, and only for rows whose isAdmin is 0 and
        // signInFlag is 1. Its tap is passed to OnItemClickListener by position.
        holder.getView(R.id.iv_delete).setVisibility(isManage && data.getIsAdmin() == 0 && data.getSignInFlag() == 1 ? View.VISIBLE : View.GONE);
        // The pick button is hidden in select mode and whenever the unread count is not zero.
        holder.getView(R.id.iv_pick).setVisibility(isSelect || data.getUnreadCount() != 0 ? View.GONE : View.VISIBLE);
        holder.setVisibility(R.id.iv_no_disturb, data.isNoDisturb());
        holder.getView(R.id.iv_delete).setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        holder.getView(R.id.iv_pick).setOnClickListener((v) -> {
            // Removes the item from the adapter data and rebinds the rows from here to the end, so
            // their stored positions shift down by one. For example, with 5 rows, picking row 1
            // leaves 4 rows, and rows 1 to 3 rebind.
            getData().remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
        });
        holder.itemView.setOnClickListener((v) -> {
            if (isSelect) {
                if (listener != null) {
                    listener.onSelectGroup(data);
                }
            } else if (!isManage) {
                // The count is zeroed locally before navigating, so the dot is gone when the user
                // returns. The group id is passed as the conversation's target id string.
                data.setUnreadCount(0);
                notifyItemChanged(position);
                RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.GROUP, String.valueOf(data.getId()));
            }
        });
    }

    public interface OnGroupListener {
        void onSelectGroup(GroupModel model);
    }
}
