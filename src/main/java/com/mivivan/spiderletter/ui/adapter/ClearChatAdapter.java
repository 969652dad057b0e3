/*
 * Lists IM conversations with a check icon per row, so the user can pick chats to clear. Tapping
 * the row itself opens HistoryMsgActivity with the conversation. Picks are stored as conversation
 * target ids in isCheck, which all rows share. Each toggle reports the whole list to
 * OnItemCheckClickListener and rebinds every row. clearAll empties the picks, and setIsCheck
 * replaces the list.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.mine.HistoryMsgActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.conversationlist.model.BaseUiConversation;

import java.util.ArrayList;

public class ClearChatAdapter extends QuickAdapter<BaseUiConversation> {

    /**
     * Holds target ids rather than positions, so a pick stays with its conversation even if the
     * rows change order.
     */
    ArrayList<String> isCheck = new ArrayList<>();

    /**
     * Public, and also set through the method named OnItemCheckClickListener. It may be null.
     */
    public OnItemCheckClickListener onItemClickListener = null;

    public interface OnItemCheckClickListener {
        void onItemClick(ArrayList<String> id);
    }

    @Override
    public void convert(VH holder, BaseUiConversation item, int position) {
        holder.setText(R.id.tv_name, item.mCore.getConversationTitle());
        ImageView mIvCheck = (ImageView) holder.getView(R.id.iv_check);

        ImageUtil.showCircleAvatar(holder.itemView.getContext(), item.mCore.getPortraitUrl(), (ImageView) holder.getView(R.id.iv_avatar));

        // The icon is set from isCheck on every bind, so a recycled row shows the state of its
        // current conversation.
        if (isCheck.contains(item.mCore.getTargetId())) {
            mIvCheck.setImageResource(R.mipmap.ic_check_select);
        } else {
            mIvCheck.setImageResource(R.mipmap.ic_un_choice);
        }
        mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles membership: an id already in the list is removed, otherwise it
                // is added, and the icon is switched to match.
                if (isCheck.contains(item.mCore.getTargetId())) {
                    mIvCheck.setImageResource(R.mipmap.ic_un_choice);
                    isCheck.remove(item.mCore.getTargetId());
                } else {
                    mIvCheck.setImageResource(R.mipmap.ic_check_select);
                    isCheck.add(item.mCore.getTargetId());
                }
                if (onItemClickListener != null) {
                    // The listener receives the list itself, so later toggles change what it
                    // holds.
                    onItemClickListener.onItemClick(isCheck);
                }
                // Rebinds every row after the toggle, even though this row's icon has already been
                // updated above.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's context is cast to Activity, and the conversation is passed as a
                // Parcelable under "data".
                Router.newIntent((Activity) holder.itemView.getContext())
                        .to(HistoryMsgActivity.class)
                        .putParcelable("data", item.mCore)
                        .launch();
            }
        });
    }

    /**
     * Despite its name, this is a setter for the check listener.
     */
    public void OnItemCheckClickListener(OnItemCheckClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clearAll() {
        // Clears the picks in place, so a listener still holding this list sees it empty.
        isCheck.clear();
        notifyDataSetChanged();
    }

    public void setIsCheck(ArrayList<String> isCheckAll) {
        // Keeps the passed list itself as the selection, so later toggles also modify the caller's
        // list.
        isCheck = isCheckAll;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_clear_chat;
    }
}
