/*
 * Renders friend-request and contact rows whose text and actions depend on the list mode set
 * through setNewFriendType. Each mode picks the name and info lines and decides which of four
 * actions is visible: handle, add, a status label, and invite. In the new-message and invited
 * modes the item's processing method decides instead: 4 shows handle, 3 shows add, and lower
 * values show the status label. Each action opens its own screen keyed by the apply record id, and
 * the status label's target depends on the mode.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.contact.InvitationActivity;
import com.mivivan.spiderletter.ui.contact.NearestPassFriendActivity;
import com.mivivan.spiderletter.ui.contact.PendingAddFriendActivity;
import com.mivivan.spiderletter.ui.contact.PendingHandleFriendActivity;
import com.mivivan.spiderletter.ui.contact.PendingVerifyFriendActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class NewFriendAdapter extends QuickAdapter<FriendModel> {

    /**
     * Changing it triggers no refresh, so rows pick it up on their next bind. A null type falls
     * through to the last branch, where every action is hidden.
     */
    private NewFriendType newFriendType;
    /**
     * Only PENDING_ADD reads this flag. When true, the nickname is the name and the phone contact
     * name sits below it; when false, the two swap.
     */
    private boolean isNew = false;

    public void setNewFriendType(NewFriendType newFriendType) {
        this.newFriendType = newFriendType;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new_friend;
    }

    @Override
    public void convert(VH holder, final FriendModel item, final int position) {
        final Context context = holder.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvInfo = (TextView) holder.getView(R.id.tv_info);
        // The first row has no divider above it.
        holder.getView(R.id.v_divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        TextView tvHandler = (TextView) holder.getView(R.id.tv_handle);
        TextView tvAdd = (TextView) holder.getView(R.id.tv_add);
        TextView tvState = (TextView) holder.getView(R.id.tv_state);
        TextView tvInvite = (TextView) holder.getView(R.id.tv_invite);
        // The dot shows only in new-message mode.
        holder.setVisibility(R.id.v_point, newFriendType == NewFriendType.NEW_MESSAGE);
        // Pending-handle rows show a fixed tip and only the handle action.
        if (newFriendType == NewFriendType.PENDING_HANDLE) {
            tvName.setText(item.getNickName());
            tvInfo.setText(context.getString(R.string.tip_pending_handle));
            tvHandler.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
        } else if (newFriendType == NewFriendType.PENDING_ADD) {
            if (isNew) {
                tvName.setText(item.getNickName());
                tvInfo.setText(item.getPhoneContactName());
            } else {
                tvName.setText(item.getPhoneContactName());
                tvInfo.setText(context.getString(R.string.show_nickname, item.getNickName()));
            }
            tvHandler.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
        } else if (newFriendType == NewFriendType.PENDING_VERIFY) {
            tvName.setText(item.getNickName());
            tvInfo.setText(context.getString(R.string.tip_pending_verify));
            tvHandler.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(R.string.pending_verify);
        } else if (newFriendType == NewFriendType.NEAREST_PASS) {
            tvName.setText(item.getNickName());
            tvInfo.setText(item.getApplyRemark());
            tvHandler.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(R.string.mutual_addition);
        } else if (newFriendType == NewFriendType.PENDING_INVITED) {   // 待邀请
            tvName.setText(item.getPhoneContactName());
            tvInfo.setText(context.getString(R.string.tip_pending_invited));
            tvHandler.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
            tvInvite.setVisibility(View.VISIBLE);
        } else if (newFriendType == NewFriendType.INVITED) {   // 已邀请
            // The name falls back through several fields, and the last non-empty one wins.
            tvName.setText(getValueName(item));
            tvInfo.setText(TextUtils.isEmpty(item.getNickName()) ? context.getString(R.string.tip_pending_invited) : context.getString(R.string.show_nickname, item.getNickName()));
            tvHandler.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvInvite.setVisibility(View.GONE);

            // These override the fixed visibilities just set: 4 shows handle only, 3 shows add
            // only, 1 shows the label as mutual addition, 2 shows it as invited, and 5 or more
            // shows none.
            tvHandler.setVisibility(item.getProcessingMethod() == 4 ? View.VISIBLE : View.GONE);
            tvAdd.setVisibility(item.getProcessingMethod() == 3 ? View.VISIBLE : View.GONE);
            tvState.setVisibility(item.getProcessingMethod() >= 3 ? View.GONE : View.VISIBLE);
            tvState.setText(context.getString(item.getProcessingMethod() == 1 ? R.string.mutual_addition : R.string.invited));
        } else {
            tvName.setText(item.getNickName());
            // For the info line, 3 shows the phone contact name, 4 the pending-handle tip, and any
            // other value the apply remark.
            tvInfo.setText(item.getProcessingMethod() == 3 ? item.getPhoneContactName() : item.getProcessingMethod() == 4 ? context.getString(R.string.tip_pending_handle) : item.getApplyRemark());
            if (newFriendType == NewFriendType.NEW_MESSAGE) {
                tvHandler.setVisibility(item.getProcessingMethod() == 4 ? View.VISIBLE : View.GONE);
                tvAdd.setVisibility(item.getProcessingMethod() == 3 ? View.VISIBLE : View.GONE);
                tvState.setVisibility(item.getProcessingMethod() >= 3 ? View.GONE : View.VISIBLE);
                tvState.setText(context.getString(item.getProcessingMethod() == 1 ? R.string.mutual_addition : R.string.invited));
            } else {
                tvHandler.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
            }
        }
        // The handle screen receives both the apply record id and the requesting member's id.
        tvHandler.setOnClickListener(view -> Router.newIntent(((Activity) context)).to(PendingHandleFriendActivity.class).putLong("applyRecordId", item.getApplyRecordId()).putLong("userId", item.getMemberId()).launch());
        // A contact to add is a match from the phone book: source 0 (phone contacts).
        tvAdd.setOnClickListener(view -> Router.newIntent(((Activity) context)).to(PendingAddFriendActivity.class).putLong("applyRecordId", item.getApplyRecordId()).putInt("type", 0).launch());
        tvInvite.setOnClickListener(view -> {
            // A zero apply record id makes the invite tap do nothing.
            if (item.getApplyRecordId() == 0L) return;
            Router.newIntent(((Activity) context)).to(InvitationActivity.class).putLong("applyRecordId", item.getApplyRecordId()).putSerializable("data", item).launch();
        });
        tvState.setOnClickListener(view -> {
            // Only the nearest-pass mode opens the nearest-pass screen; every other mode with a
            // visible status label opens the pending-verify screen.
            Class<?> to = newFriendType == NewFriendType.NEAREST_PASS ? NearestPassFriendActivity.class : PendingVerifyFriendActivity.class;
            Router.newIntent(((Activity) context)).to(to).putLong("applyRecordId", item.getApplyRecordId()).launch();
        });
    }

    /**
     * Checks the fields in rising priority, so a later non-empty field overwrites an earlier one.
     * With mobile and nickname set and contact name empty, the nickname is returned; with all four
     * empty, the result is the empty string.
     */
    private String getValueName(FriendModel item) {
        String value = "";
        if (!TextUtils.isEmpty(item.getMobile())) {
            value = item.getMobile();
        }
        if (!TextUtils.isEmpty(item.getUserName())) {
            value = item.getUserName();
        }
        if (!TextUtils.isEmpty(item.getNickName())) {
            value = item.getNickName();
        }
        if (!TextUtils.isEmpty(item.getPhoneContactName())) {
            value = item.getPhoneContactName();
        }
        return value;
    }

    /**
     * Each value selects one branch of the row binding, and NEW_MESSAGE is the only mode that
     * shows the dot.
     */
    public enum NewFriendType {
        NEW_MESSAGE,  // 最新信息
        PENDING_HANDLE,  // 待处理好友申请
        PENDING_ADD,  // 待添加通讯录好友
        PENDING_VERIFY,  // 待验证好友
        NEAREST_PASS,  // 最近通过好友
        PENDING_INVITED,  // 待邀请
        INVITED // 已邀请
    }
}
