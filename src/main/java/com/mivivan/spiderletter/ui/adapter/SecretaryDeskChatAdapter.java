/*
 * Lists conversations as rows that show the group name and a check icon, and tracks which rows are
 * checked as a list of conversation target ids. Tapping the icon toggles that id, hands the whole
 * list to the registered listener and redraws. Tapping the row opens HistoryMsgActivity for that
 * conversation. Callers can clear the checked list or replace it.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.mine.HistoryMsgActivity;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;

public class SecretaryDeskChatAdapter extends QuickAdapter<Conversation> {
    /**
     * Holds the target ids of checked conversations. A tap adds an id only when it is absent, so
     * taps never create duplicates.
     */
    ArrayList<String> isCheck = new ArrayList<>();
    public OnItemCheckClickListener onItemClickListener = null;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_secretary_desk_chat;
    }

    @Override
    public void convert(VH holder, final Conversation item, int position) {
        // Group info comes from the IM kit's user info manager. When it returns null, the name
        // shows as empty text.
        Group group = RongUserInfoManager.getInstance().getGroupInfo(item.getTargetId());
        holder.setText(R.id.tv_name, group != null ? group.getName() : "");
        final ImageView mIvCheck = holder.getView(R.id.iv_check);

        if (isCheck.contains(item.getTargetId())) {
            mIvCheck.setImageResource(R.mipmap.ic_check_select);
        } else {
            mIvCheck.setImageResource(R.mipmap.ic_un_choice);
        }

        mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断集合是否包含  包含-移除 不包含-添加
                if (isCheck.contains(item.getTargetId())) {
                    mIvCheck.setImageResource(R.mipmap.ic_un_choice);
                    isCheck.remove(item.getTargetId());
                } else {
                    mIvCheck.setImageResource(R.mipmap.ic_check_select);
                    isCheck.add(item.getTargetId());
                }
                if (onItemClickListener != null) {
                    // The listener gets the adapter's own list, not a copy, so it also sees later
                    // toggles.
                    onItemClickListener.onItemClick(isCheck);
                }
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener((v) -> {
            // The row's context is cast to Activity for the Router, so the cast throws if the list
            // is hosted elsewhere. The conversation goes along as a parcelable under the key data.
            Router.newIntent((Activity) holder.itemView.getContext())
                    .to(HistoryMsgActivity.class)
                    .putParcelable("data", item)
                    .launch();
        });
    }

    //自定义接口回传选中数据
    public interface OnItemCheckClickListener {

        public void onItemClick(ArrayList<String> checkArr);
    }

    //设置自定义接口的对象
    public void OnItemCheckClickListener(OnItemCheckClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clearAll() {
        isCheck.clear();
        notifyDataSetChanged();
    }

    public void setIsCheck(ArrayList<String> isCheck) {
        // Keeps the caller's list object itself, so later changes made through either reference
        // show in both.
        this.isCheck = isCheck;
        notifyDataSetChanged();
    }
}
