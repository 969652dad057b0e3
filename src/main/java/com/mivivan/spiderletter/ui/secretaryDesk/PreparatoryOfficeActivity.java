/*
 * Shows and edits the settings of one group chat, identified by the "groupId" extra. Each time the
 * screen resumes it asks the presenter for the group details. The public methods showData,
 * editSuccess, dismissSuccess and quitSuccess take the results and either refresh the views or
 * close the screen. Every edit (name, nickname, gift office) sends a one-key map through
 * editGroup, and each success reloads the details. A non-empty edit result also sends a Rename
 * group notification through RongIM. Muting notifications and clearing history call RongIM
 * directly, without the presenter.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.GroupDetailModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.adapter.GroupMemberAdapter;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.present.PreparatoryOfficePresent;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The group's state lives in groupDetail, which is null until showData runs. Most click handlers
 * return early while it is null, so taps before the first load are ignored or show a data error
 * toast.
 */
public class PreparatoryOfficeActivity extends BaseReturnActivity<PreparatoryOfficePresent> {


    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_convener)
    TextView tvConvener;
    @BindView(R.id.tv_anchor)
    TextView tvAnchor;
    @BindView(R.id.tv_gift_office)
    TextView tvGiftOffice;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_announcement)
    TextView tvAnnouncement;
    @BindView(R.id.tv_announcement_next)
    TextView tvAnnouncementNext;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.sv_message)
    Switch svMessage;
    @BindView(R.id.btn_dismiss)
    Button btnDismiss;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;
    @BindView(R.id.v_manager_divider)
    View vManagerDivider;
    @BindView(R.id.ll_anchor)
    LinearLayout llAnchor;
    @BindView(R.id.v_anchor_divider)
    View vAnchorDivider;
    @BindView(R.id.ll_approval)
    LinearLayout llApproval;
    @BindView(R.id.v_approval_divider)
    View vApprovalDivider;
    @BindView(R.id.fl_announcement)
    FrameLayout flAnnouncement;

    /**
     * Falls back to 0 when the extra is missing. It is used as the key for presenter calls and, as
     * a string, as the RongIM group conversation target id.
     */
    private long groupId;

    /**
     * Identifies the gift office picker launched by giftOffice; onActivityResult acts only on
     * results carrying this code.
     */
    private static final int REQUEST_GIFT_OFFICE_CODE = 16;

    private GroupMemberAdapter adapter;
    /**
     * Holds the latest value passed to showData. A null there resets it, which makes the
     * admin-only handlers no-ops again.
     */
    private GroupDetailModel groupDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preparatory_office;
    }

    @Override
    public PreparatoryOfficePresent newP() {
        return new PreparatoryOfficePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.preparatory_office);
        groupId = getIntent().getLongExtra("groupId", 0);

        // The member grid has five columns, so the ten cells an admin sees at most fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GroupMemberAdapter();
        adapter.setGroupId(groupId);
        recyclerView.setAdapter(adapter);
        // A checked switch means DO_NOT_DISTURB. The listener is attached before the status is
        // fetched, so when onSuccess turns the switch on it also writes that same status back.
        svMessage.setOnCheckedChangeListener((buttonView, isChecked) -> RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, String.valueOf(groupId), isChecked ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null));

        showLoadDialog();
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, String.valueOf(groupId), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                svMessage.setChecked(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // If the status cannot be read, the switch shows notifications as on.
                svMessage.setChecked(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details reload every time the screen returns to the front, so changes made in the
        // screens it launches show up when the user comes back.
        getP().groupDetail(groupId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. For the gift office code, data is expected to carry a
        // ContactModel under "data".
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GIFT_OFFICE_CODE) {
                ContactModel contactModel = (ContactModel) data.getSerializableExtra("data");
                // The label is set right away; the reload in editSuccess then replaces it with the
                // server's value.
                tvGiftOffice.setText(contactModel.getNickName());
                showLoadDialog();
                Map<String, Object> map = new HashMap<>();
                // The chosen contact's member id is sent under cashGiftId, and it is the only key
                // in this edit.
                map.put("cashGiftId", contactModel.getMemberId());
                getP().editGroup(groupId, map);
            }
        }
    }

    @OnClick(R.id.tv_look_more)
    public void lookMore() {
        // The sign count passed on below comes from the details, so the screen cannot open without
        // them.
        if (groupDetail == null) {
            toast(R.string.data_error);
            return;
        }
        Router.newIntent(context)
                .to(GroupMemberActivity.class)
                .putLong("groupId", groupId)
                .putInt("signCount", groupDetail.getSignNum())
                .putBoolean("isCanDelete", adapter.isCanDelete())
                .launch();
    }

    @OnClick(R.id.ll_name)
    public void changeName() {
        if (groupDetail == null) {
            return;
        }
        // Non-admins get no response here; showData also strips the name row's drawables for them.
        if (groupDetail.getIsAdmin() != 1) {
            return;
        }
        // The dialog title and hint are formatted with the current group name, and the input is
        // prefilled with it.
        CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.change_group_name, groupDetail.getGroupName()), groupDetail.getGroupName(), getString(R.string.hint_change_group_name, groupDetail.getGroupName()), 8, text -> {
            showLoadDialog();
            Map<String, Object> map = new HashMap<>();
            // Only groupName is put in the map, so this edit carries just the new name.
            map.put("groupName", text);
            getP().editGroup(groupId, map);
        });
    }

    @OnClick(R.id.ll_gift_office)
    public void giftOffice() {
        if (groupDetail == null) {
            return;
        }
        if (groupDetail.getIsAdmin() != 1) {
            return;
        }
        // The current cashGiftId is passed along; the chosen contact comes back through
        // onActivityResult under REQUEST_GIFT_OFFICE_CODE.
        Router.newIntent(context)
                .to(SelectMemberActivity.class)
                .putString("type", "selectFriend")
                .putLong("groupId", groupId)
                .putLong("cashGiftId", groupDetail.getCashGiftId())
                .requestCode(REQUEST_GIFT_OFFICE_CODE)
                .launch();
    }

    @OnClick(R.id.ll_announcement)
    public void announcement() {
        if (groupDetail == null) {
            return;
        }
        if (groupDetail.getIsAdmin() != 1) {
            return;
        }
        // The current announcement text is passed under "data" for the next screen.
        Router.newIntent(context)
                .to(GroupAnnouncementActivity.class)
                .putString("data", groupDetail.getAnnouncement())
                .putLong("groupId", groupId)
                .launch();
    }

    @OnClick(R.id.ll_invite)
    public void invite() {
        if (groupDetail == null) {
            toast(R.string.data_error);
            return;
        }
        // Invitations are refused once the begin time has passed (type 0 never expires), as
        // InvitationMessageProvider expires them. The begin time is parsed as "yyyy-MM-dd HH:mm".
        if (groupDetail.getType() != 0 && DateUtil.getDiffTime(DateUtil.getDate(groupDetail.getBeginTime(), "yyyy-MM-dd HH:mm")) < 0) {
            toast(getString(R.string.invite_after_begin_time, ConfigConstant.getGroupTypeName(context, groupDetail.getType())));
            return;
        }
        Router.newIntent(context)
                .to(SelectFriendActivity.class)
                .putString("type", "sendGroupInvite")
                .putLong("groupId", groupId)
                .putString("groupName", groupDetail.getGroupName())
                .putInt("groupType",groupDetail.getType())
                .launch();
    }

    @OnClick(R.id.ll_nickname)
    public void nickname() {
        if (groupDetail == null) {
            toast(R.string.data_error);
            return;
        }
        // Unlike the group name, the member's own nickname can be changed by any member, with no
        // admin check.
        CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.setting_nickname), groupDetail.getMemberNickName(), getString(R.string.hint_setting_nickname), 8, text -> {
            showLoadDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("memberNickName", text);
            getP().editGroup(groupId, map);
        });
    }

    @OnClick(R.id.ll_manager)
    public void manager() {
        if (groupDetail == null) {
            return;
        }
        if (groupDetail.getIsAdmin() != 1) {
            return;
        }
        Router.newIntent(context)
                .to(AuthorizedManagerActivity.class)
                .putLong("groupId", groupId)
                .launch();
    }

    @OnClick(R.id.ll_attendance_approval)
    public void attendanceApproval() {
        if (null==groupDetail){
            return;
        }
        if (groupDetail.getIsAdmin()!=1){
            return;
        }
        Router.newIntent(context)
                .to(AttendanceApprovalActivity.class)
                .putLong("groupId", groupId)
                .launch();
    }

    @OnClick(R.id.ll_red_envelope_gift)
    public void checkRedEnvelopeGift() {
        // Only groupId is needed here, so this works before the details have loaded.
        Router.newIntent(context)
                .to(RedEnvelopeGiftActivity.class)
                .putLong("groupId", groupId)
                .launch();
    }

    @OnClick(R.id.ll_clear_history)
    public void clearHistory() {
        // History is cleared only after the positive button; cancel just closes the dialog.
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.clear_chat_history)
                .setMessage(R.string.tip_clear_chat_history)
                .setPositiveButtonText(R.string.sure, view -> clearChatHistory())
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @OnClick(R.id.btn_dismiss)
    public void dismissGroup() {
        if (groupDetail == null) {
            toast(R.string.data_error);
            return;
        }
        // showData makes this button visible only to admins, but the handler itself does not
        // re-check isAdmin.
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.dismiss)
                .setMessage(getString(R.string.tip_dismiss, groupDetail.getGroupName()))
                .setPositiveButtonText(R.string.sure, view -> {
                    showLoadDialog();
                    getP().dismissGroup(groupId);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @OnClick(R.id.btn_quit)
    public void quitGroup() {
        if (groupDetail == null) {
            toast(R.string.data_error);
            return;
        }
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.quit_and_delete)
                .setMessage(getString(R.string.tip_quit_and_delete, groupDetail.getGroupName()))
                .setPositiveButtonText(R.string.sure, view -> {
                    showLoadDialog();
                    getP().quitGroup(groupId);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void showData(GroupDetailModel data) {
        // The field is assigned before the null check, so a null result also clears the previously
        // shown details.
        groupDetail = data;
        if (data == null) {
            return;
        }
        tvSignNum.setText(getString(R.string.show_sign_many_people, data.getSignNum()));
        adapter.setData(data.getMemberInfoListVOS());
        // The delete flag is set from isAdmin before the admin's list is trimmed.
        adapter.setCanDelete(data.getIsAdmin() == 1);
        if (data.getIsAdmin() == 1) {
            // Admins see at most nine members followed by an empty MemberModel cell. For example,
            // 14 members become 9 plus 1, giving 10 cells, while 4 members become 4 plus 1, giving
            // 5.
            if (adapter.getItemCount() > 9) {
                adapter.setData(adapter.getData().subList(0, 9));
            }
            adapter.addItem(new MemberModel());
        }

        tvName.setText(data.getGroupName());
        if (data.getIsAdmin() != 1) {
            // Non-admins have the row's compound drawables and padding cleared, matching
            // changeName, which ignores their taps; the same applies to the gift office and
            // announcement rows below.
            tvName.setCompoundDrawables(null, null, null, null);
            tvName.setCompoundDrawablePadding(0);
        }

        tvConvener.setText(data.getMemberName());
        tvAnchor.setText(data.getCompereMemberName());
        tvGiftOffice.setText(data.getCashGiftName());
        if (data.getIsAdmin() != 1) {
            tvGiftOffice.setCompoundDrawables(null, null, null, null);
            tvGiftOffice.setCompoundDrawablePadding(0);
        }

        tvBeginTime.setText(data.getBeginTime());
        tvAnnouncement.setText(data.getAnnouncement());
        if (data.getIsAdmin() != 1) {
            tvAnnouncementNext.setCompoundDrawables(null, null, null, null);
            tvAnnouncementNext.setCompoundDrawablePadding(0);
        }
        // The announcement frame is hidden when the text is null or empty.
        flAnnouncement.setVisibility(StringUtils.isEmpty(data.getAnnouncement()) ? View.GONE : View.VISIBLE);

        tvNickname.setText(data.getMemberNickName());
        tvManager.setText(data.getMangeMemberName());
        // Exactly one of dismiss and quit is visible: dismiss for admins, quit for everyone else.
        btnDismiss.setVisibility(data.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        btnQuit.setVisibility(data.getIsAdmin() == 1 ? View.GONE : View.VISIBLE);

        // Row visibility depends on the group type. The anchor row is hidden for type 0, the
        // manager row is shown only to type 0 admins, and the approval row only to type 1 admins.
        // Each divider copies its row's visibility, so no stray divider remains. For example, a
        // type 1 admin sees the anchor and approval rows but not the manager row.
        llAnchor.setVisibility(data.getType() == 0 ? View.GONE : View.VISIBLE);
        vAnchorDivider.setVisibility(llAnchor.getVisibility());

        llManager.setVisibility(data.getType() == 0 && data.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        vManagerDivider.setVisibility(llManager.getVisibility());

        llApproval.setVisibility(data.getType() == 1 && data.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        vApprovalDivider.setVisibility(llApproval.getVisibility());
    }

    public void editSuccess(Object data) {
        // Every successful edit, whichever field it changed, triggers a fresh load of the details.
        getP().groupDetail(groupId);
        // Only a non-null result with non-empty text sends the notification, and that text is used
        // as targetGroupName.
        if (data != null && StringUtils.isNotEmpty(data.toString())) {
            String operatorUserId = RongIM.getInstance().getCurrentUserId();
            Map<String, String> map = new HashMap<>();
            // The operator nickname is read from the label's current text rather than from
            // groupDetail.
            map.put("operatorNickname", tvNickname.getText().toString());
            map.put("targetGroupName", data.toString());
            String pushContent = getString(R.string.update_group_name);
            // The extra field is the map as JSON, e.g. {"operatorNickname":"...","targetGroupName":"..."}.
            GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(operatorUserId, "Rename", new Gson().toJson(map), pushContent);
            Message message = Message.obtain(String.valueOf(groupId), Conversation.ConversationType.GROUP, groupNotificationMessage);
            // The same string is used as both push content and push data, and with a null callback
            // the outcome of the send is not observed.
            RongIM.getInstance().sendMessage(message, pushContent, pushContent, null);
        }
    }

    public void dismissSuccess() {
        // Dismissing and quitting both end by popping this screen through Router.
        Router.pop(context);
    }

    public void quitSuccess() {
        Router.pop(context);
    }

    private void clearChatHistory() {
        showLoadDialog();
        // Removes the messages of this group conversation. The loading dialog is closed on success
        // and on error alike, and an error shows no message.
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, String.valueOf(groupId), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                closeLoadDialog();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                closeLoadDialog();
            }
        });
    }
}
