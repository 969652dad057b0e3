/*
 * Builds the rows of the add-friend list from each FriendModel's status code, with one branch per
 * known status. Each branch picks the name and info text and shows one of four action controls:
 * handle, add, state or invite. Rows are expected to arrive grouped by status, since a section
 * title appears only where the status changes from the row above. Each control's click opens a
 * contact screen and passes the apply record id.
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
import com.mivivan.spiderletter.ui.contact.NearestPassFriendActivity;
import com.mivivan.spiderletter.ui.contact.PendingAddFriendActivity;
import com.mivivan.spiderletter.ui.contact.PendingHandleFriendActivity;
import com.mivivan.spiderletter.ui.contact.PendingVerifyFriendActivity;
import com.mivivan.spiderletter.ui.contact.SmsInvitationActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

public class AddFriendAdapter extends QuickAdapter<FriendModel> {

    @Override
    public void convert(VH vh, final FriendModel item, final int position) {
        final Context context = vh.itemView.getContext();
        ImageUtil.showCircleAvatar(context, item.getAvatar(), (ImageView) vh.getView(R.id.iv_avatar));

        final TextView name = (TextView) vh.getView(R.id.tv_name);
        final TextView info = (TextView) vh.getView(R.id.tv_info);
        final TextView handle = (TextView) vh.getView(R.id.tv_handle);
        final TextView add = (TextView) vh.getView(R.id.tv_add);
        final TextView tvState = (TextView) vh.getView(R.id.tv_state);
        final TextView invite = (TextView) vh.getView(R.id.tv_invite);
        // The dot marks status 99 rows only.
        vh.setVisibility(R.id.v_point, item.getStatus() == 99);
        // Short-circuit keeps getItem(-1) from running for the first row. For statuses 1,1,3 the
        // titles appear on rows 0 and 2.
        vh.setVisibility(R.id.tv_title, position == 0 || item.getStatus() != getItem(position - 1).getStatus());
        vh.setText(R.id.tv_title, getShowTitle(context, item.getStatus()));
        // The divider shows only under rows with no title, which relies on a false visibility
        // putting tv_title in GONE.
        vh.setVisibility(R.id.v_divider, vh.getView(R.id.tv_title).getVisibility() == View.GONE);

        //待处理
        if (item.getStatus() == 0) {
            // Every branch sets all four controls, so a view that last showed a different status
            // does not keep that status's buttons.
            name.setText(item.getNickName());
            info.setText(context.getString(R.string.tip_pending_handle));
            handle.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
            invite.setVisibility(View.GONE);
        }
        //待添加好友
        else if (item.getStatus() == 1) {
            name.setText(item.getPhoneContactName());
            info.setText(context.getString(R.string.show_nickname, item.getNickName()));
            handle.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            invite.setVisibility(View.GONE);
        }
        //待验证好友
        else if (item.getStatus() == 2) {
            name.setText(item.getNickName());
            info.setText(context.getString(R.string.tip_pending_verify));
            handle.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            invite.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(R.string.pending_verify);
        }
        //互添好友
        else if (item.getStatus() == 3) {
            name.setText(item.getNickName());
            info.setText(item.getApplyRemark());
            handle.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            invite.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(R.string.mutual_addition);
        }
        //待邀请好友
        else if (item.getStatus() == 4) {
            name.setText(item.getPhoneContactName());
            info.setText(context.getString(R.string.tip_pending_invited));
            handle.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
            invite.setVisibility(View.VISIBLE);
        }
        //已处理好友
        else if (item.getStatus() == 5) {
            name.setText(getValueName(item));
            info.setText(TextUtils.isEmpty(item.getNickName()) ? context.getString(R.string.tip_pending_invited) : context.getString(R.string.show_nickname, item.getNickName()));
            handle.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            invite.setVisibility(View.GONE);

            // These three lines override the defaults just set. Processing method 4 shows handle,
            // 3 shows add, below 3 shows the state label, and 5 or above shows no control. For
            // example, method 2 shows the "invited" label, because only method 1 reads as mutual
            // addition.
            handle.setVisibility(item.getProcessingMethod() == 4 ? View.VISIBLE : View.GONE);
            add.setVisibility(item.getProcessingMethod() == 3 ? View.VISIBLE : View.GONE);
            tvState.setVisibility(item.getProcessingMethod() < 3 ? View.VISIBLE : View.GONE);
            tvState.setText(item.getProcessingMethod() == 1 ? context.getString(R.string.mutual_addition) : context.getString(R.string.invited));
        }
        else {
            // Catches status 99 and any code not handled above. The info text is the contact name
            // for method 3, the pending-handle tip for method 4, or else the apply remark.
            name.setText(item.getNickName());
            info.setText(item.getProcessingMethod() == 3 ? item.getPhoneContactName() : item.getProcessingMethod() == 4 ? context.getString(R.string.tip_pending_handle) : item.getApplyRemark());
            invite.setVisibility(View.GONE);
            if (item.getStatus() == 99) {
                handle.setVisibility(item.getProcessingMethod() == 4 ? View.VISIBLE : View.GONE);
                add.setVisibility(item.getProcessingMethod() == 3 ? View.VISIBLE : View.GONE);
                tvState.setVisibility(item.getProcessingMethod() < 3 ? View.VISIBLE : View.GONE);
                tvState.setText(item.getProcessingMethod() == 1 ? context.getString(R.string.mutual_addition) : context.getString(R.string.invited));
            } else {
                // Unknown statuses other than 99 show no action control.
                handle.setVisibility(View.GONE);
                add.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
            }
        }

        // Listeners are attached to all four controls on every bind, but only the controls made
        // visible above can be tapped.
        handle.setOnClickListener(v -> Router.newIntent((Activity) context)
                .to(PendingHandleFriendActivity.class)
                .putLong("applyRecordId", item.getApplyRecordId())
                .putLong("userId", item.getMemberId())
                .launch());
        // A contact to add is a match from the phone book: source 0 (phone contacts).
        add.setOnClickListener(v -> Router.newIntent((Activity) context)
                .to(PendingAddFriendActivity.class)
                .putLong("applyRecordId", item.getApplyRecordId())
                .putInt("type", 0)
                .launch());
        invite.setOnClickListener(v -> {
            // An apply record id of 0 makes the tap do nothing, so no SMS invite starts without a
            // record.
            if (item.getApplyRecordId() == 0) return;

            Router.newIntent((Activity) context)
                    .to(SmsInvitationActivity.class)
                    .putLong("applyRecordId", item.getApplyRecordId())
                    .putString("mobile", item.getMobile())
                    .putString("nickName", item.getPhoneContactName())
                    .launch();
        });
        tvState.setOnClickListener(v -> {
            // Processed (status 5) rows open the recently passed screen; every other status opens
            // the pending-verify screen.
            Class cls = item.getStatus() == 5 ? NearestPassFriendActivity.class : PendingVerifyFriendActivity.class;
            Router.newIntent((Activity) context).to(cls)
                    .putLong("applyRecordId", item.getApplyRecordId())
                    .launch();
        });
    }

    /**
     * Later checks overwrite earlier ones, so the order of preference is phone contact name, then
     * nickname, then user name, then mobile. For example, with nickname "Lee" and a mobile but no
     * contact name, the row shows "Lee". If all four are empty, the result is an empty string.
     */
    private String getValueName(FriendModel item) {
        String name = "";
        if (!TextUtils.isEmpty(item.getMobile())) {
            name = item.getMobile();
        }
        if (!TextUtils.isEmpty(item.getUserName())) {
            name = item.getUserName();
        }
        if (!TextUtils.isEmpty(item.getNickName())) {
            name = item.getNickName();
        }
        if (!TextUtils.isEmpty(item.getPhoneContactName())) {
            name = item.getPhoneContactName();
        }
        return name;
    }

    /**
     * Only statuses 1 and 5 have their own titles; 0, 2, 3, 4, 99 and any other code share the
     * to-be-invited title.
     */
    private String getShowTitle(Context context, int status) {
        switch (status) {
            case 1:
                return context.getString(R.string.pending_add_friend);
            case 5:
                return context.getString(R.string.processed_friend);
        }
        return context.getString(R.string.to_be_invited);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_add_friend;
    }
}
