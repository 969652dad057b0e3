/*
 * Binds group members into rows with an avatar and a name, and when deletion is allowed turns the
 * final row into a delete icon. Tapping a member row opens that member's information page by
 * member id. Tapping the delete row opens the removal screen with the stored group id. Call
 * setGroupId and setCanDelete before the list binds, because convert reads both fields on every
 * bind.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.RemoveMemberActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class GroupMemberAdapter extends QuickAdapter<MemberModel> {
    private long groupId;
    /**
     * When true, the row at the last position is drawn as a remove action, and that position's
     * model avatar and name are not shown.
     */
    private boolean isCanDelete = false;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    @Override
    public void convert(VH holder, MemberModel item, int position) {
        Context context = holder.itemView.getContext();
        ImageView imageView = holder.getView(R.id.iv_avatar);
        // The name is cleared because a recycled view may still hold a previous member's text.
        if (isCanDelete && position == getItemCount() - 1) {
            imageView.setImageResource(R.mipmap.ic_delete1);
            holder.setText(R.id.tv_name, "");
        } else {
            ImageUtil.showCircleAvatar(context, item.getAvatar(), holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, item.getNickName());
        }
        // The cast to Activity requires the list to live in an Activity context. The last-row
        // check repeats the one used for drawing, so the click matches what the row shows.
        holder.itemView.setOnClickListener(v -> {
            if (isCanDelete && position == getItemCount() - 1) {
                Router.newIntent((Activity) context)
                        .to(RemoveMemberActivity.class)
                        .putLong("groupId", groupId)
                        .launch();
                return;
            }
            Router.newIntent((Activity) context)
                    .to(InformationActivity.class)
                    .putLong("userId", item.getMemberId())
                    .launch();
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_member;
    }
}
