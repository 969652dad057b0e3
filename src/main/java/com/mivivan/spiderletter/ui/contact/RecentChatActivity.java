/*
 * Lists the user's recent private chats as contacts and serves two uses chosen by intent extras.
 * In single-choice mode a tapped contact goes back to the caller as the result, after a confirm
 * dialog when the type is sendSpiderCard. In multiple-choice mode the confirm button asks the
 * presenter to create a group from the checked contacts. createSuccess then sends each member an
 * invitation, posts a group notification, fires a CREATE_GROUP event and closes the screen.
 * memberList is shared state: requestCreateGroup fills it and the invitation and notification
 * steps read it, so they must run after it.
 */
package com.mivivan.spiderletter.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.provider.InvitationMessage;
import com.mivivan.spiderletter.ui.adapter.ContactAdapter;
import com.mivivan.spiderletter.ui.contact.present.RecentChatPresent;
import com.mivivan.spiderletter.ui.event.EventBase;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 最近聊天界面

public class RecentChatActivity extends BaseReturnActivity<RecentChatPresent>{

    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private ContactAdapter adapter;

    /**
     * Ids of the chosen group members, null until the confirm button is used; sendInviteMessage
     * may add the convener to it later.
     */
    private List<Long> memberList;

    /**
     * Read once from the intent; switches the adapter and the confirm button between picking one
     * contact and picking many.
     */
    private boolean isMultipleChoice;

    @Override
    public RecentChatPresent newP() {
        return new RecentChatPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.recent_chat);

        final String type = getIntent().getStringExtra("type");
        isMultipleChoice = getIntent().getBooleanExtra("isMultipleChoice", false);
        if (isMultipleChoice) {
            // Only multiple-choice mode labels the operate view, and operate() does nothing in
            // single mode.
            tvOperate.setText(R.string.confirm);
        }

        long groupId = getIntent().getLongExtra("groupId", 0);
        // A non-zero groupId asks the presenter for that group's current members; settingDisable
        // takes such a member list.
        if (groupId != 0) {
            getP().groupMemberList(groupId);
        }

        adapter = new ContactAdapter();
        adapter.setCircleGroup(true);
        // Selection mode is on only in single mode, and multiple choice only in multiple mode.
        adapter.setSelect(!isMultipleChoice);
        adapter.setMultipleChoice(isMultipleChoice);
        adapter.setOnItemClickListener(position -> {
            ContactModel data = adapter.getItem(position);
            if ("sendSpiderCard".equals(type)) { // 发送蜘蛛卡
                showSendCardDialog(data);
            } else {
                handleSelectContact(data);
            }
        });
        recyclerView.setAdapter(adapter);
        if (isMultipleChoice) {
            // The current user and any convener are disabled so they cannot be checked; the
            // convener is sent separately as compereMemberId.
            long userId = SharePreferenceUtil.getLong(context, "userId");
            long compereMemberId = getIntent().getLongExtra("compereMemberId", 0);
            List<Long> disableIdList = new ArrayList<>();
            disableIdList.add(userId);
            if (compereMemberId != 0) disableIdList.add(compereMemberId);
            adapter.setDisableData(disableIdList);
        }

        showLoadDialog();
        requestData();
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        if (isMultipleChoice) {
            showLoadDialog();
            requestCreateGroup();
        }
    }

    // 获取最近聊天记录
    private void requestData() {
        // Only PRIVATE conversations are fetched; the list and the empty view are updated inside
        // the callback.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                closeLoadDialog();
                if (conversationList != null) {
                    for (Conversation conversation : conversationList) {
                        // A conversation whose target has no user info returned here is skipped,
                        // so it does not appear in the list.
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                        if (userInfo == null) {
                            continue;
                        }
                        ContactModel model = new ContactModel();
                        model.setAvatar(userInfo.getPortraitUri().toString());
                        // The Rong user id string is parsed as a long member id.
                        model.setMemberId(Long.valueOf(userInfo.getUserId()));
                        model.setNickName(userInfo.getName());
                        adapter.addItem(model);
                    }
                }
                // The empty view appears when no item was added, including when the list is null.
                settingEmptyView(adapter.isEmpty(), R.string.empty_recent_chat, R.mipmap.ic_empty_people);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                closeLoadDialog();
                // On error, items already added stay and only the empty state is refreshed.
                settingEmptyView(adapter.isEmpty(), R.string.empty_recent_chat, R.mipmap.ic_empty_people);
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Returns the chosen contact under the data extra with RESULT_OK, then closes the screen.
     */
    private void handleSelectContact(ContactModel data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        Router.pop(context);
    }

    private void showSendCardDialog(final ContactModel recipeModel) {
        // The card's owner comes from the data extra, and its nickname fills the dialog message.
        UserInfoModel userInfoModel = (UserInfoModel) getIntent().getSerializableExtra("data");
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.send_spider_letter_card)
                .setMessage(getString(R.string.tip_send_spider_letter_card, userInfoModel.getNickName()))
                .setPositiveButtonText(R.string.sure, position -> handleSelectContact(recipeModel))
                .setNegativeButtonText(R.string.cancel, position -> {})
                .setCancelableOnTouchOutside(false)
                .create().show(getSupportFragmentManager(),
                getString(R.string.send_spider_letter_card));
    }

    /**
     * Turns members already in the group into a list of disabled ids; a null list becomes empty
     * and is still passed to the adapter.
     */
    public void settingDisable(List<MemberModel> alreadyGroupModels) {
        if (alreadyGroupModels == null) alreadyGroupModels = new ArrayList<>();
        List<Long> disableIdList = new ArrayList<>();
        for (MemberModel memberModel : alreadyGroupModels) {
            disableIdList.add(memberModel.getMemberId());
        }
        adapter.setDisableData(disableIdList);
    }

    private void requestCreateGroup() {
        // Takes the ids checked in the adapter; this list is edited below and later read again by
        // the invitation and notification steps.
        memberList = adapter.getSelectData();
        Map<String, Object> params = new HashMap<>();
        params.put("beginTime", getIntent().getStringExtra("beginTime"));
        long meetingCreatorId = getIntent().getLongExtra("compereMemberId", 0); // 召集人（会议 群主）
        if (meetingCreatorId != 0) {
            params.put("compereMemberId", meetingCreatorId);
            // The long argument is boxed, so remove(Object) runs and drops the convener's id by
            // value, not by index; the convener travels in compereMemberId instead.
            memberList.remove(meetingCreatorId);
        }
        params.put("groupDescription", getIntent().getStringExtra("groupDescription"));
        params.put("groupName", getIntent().getStringExtra("groupName"));
        // Ids are joined with commas, e.g. ids 3 and 7 give "3,7".
        params.put("memberIds", TextUtils.join(",", memberList));
        String signTime = getIntent().getStringExtra("signTime");
        // signTime is sent only when present; the other string extras are put even when null.
        if (StringUtils.isNotEmpty(signTime)) {
            params.put("signTime", signTime);
        }
        // groupType defaults to 0 when the extra is missing.
        params.put("type", getIntent().getIntExtra("groupType", 0));
        getP().createGroup(params);
    }

    // 发送邀请消息
    private void sendInviteMessage(final GroupModel groupModel) {
        String content = groupModel.getGroupName();
        final String pushContent = groupModel.getGroupName();
        InvitationMessage invitationMessage = InvitationMessage.obtain(
                String.valueOf(groupModel.getId()),
                groupModel.getGroupName(),
                String.valueOf(groupModel.getType()),
                groupModel.getBeginTime(),
                groupModel.getSignTime());

        // 召集人（会议 群主），使其与普通成员的处理一致
        long compereMemberId = getIntent().getLongExtra("compereMemberId", 0);
        long userId = SharePreferenceUtil.getLong(context, "userId");
        // For example, selected ids 3 and 7 with convener 9 and current user 1 send invitations to
        // 3, 7 and 9; if the convener were 1, only 3 and 7.
        if (compereMemberId != 0 && compereMemberId != userId) {
            memberList.add(compereMemberId);
        }

        // One private message per member, with the group name as both content and push content.
        for (Long id : memberList) {
            Message message = Message.obtain(String.valueOf(id), Conversation.ConversationType.PRIVATE, invitationMessage);
            RongIM.getInstance().sendMessage(message, content, pushContent, null);
        }
        // Runs after the convener has been added back, so the notification lists the convener as
        // well.
        sentInviteNotification(groupModel);
    }

    // 发送邀请通知
    private void sentInviteNotification(final GroupModel groupModel) {
        // Without current user info no group notice is sent, but the event is still posted and the
        // screen closed, as on success. RESULT_OK closes ChoiceMemberActivity behind it too.
        setResult(RESULT_OK);
        UserInfo operatorUser = RongUserInfoManager.getInstance().getCurrentUserInfo();
        if (operatorUser == null) {
            BusProvider.getBus().post(new EventBase(EventBase.CREATE_GROUP));
            Router.pop(context);
            return;
        }
        String targetId = String.valueOf(groupModel.getId());
        Map<String, Object> data = new HashMap<>();
        data.put("operatorNickname", operatorUser.getName());
        // Ids go in a list, e.g. [3,7].
        data.put("targetUserIds", memberList);
        // Names are looked up for the same ids, and ids without user info are skipped, so this
        // list can be shorter than targetUserIds.
        data.put("targetUserDisplayNames", getDisplayNames());
        final String content = getString(R.string.add_group_member);

        // The data field is the map as JSON, which receivers parse.
        GroupNotificationMessage notificationMessage = GroupNotificationMessage.obtain(operatorUser.getUserId(), "Add", new Gson().toJson(data), content);
        Message message = Message.obtain(targetId, Conversation.ConversationType.GROUP, notificationMessage);
        RongIM.getInstance().sendMessage(message, content, content, null);
        // The event is posted and the screen closed right after sending, without waiting for the
        // send results.
        BusProvider.getBus().post(new EventBase(EventBase.CREATE_GROUP));
        Router.pop(context);
    }

    private List<String> getDisplayNames() {
        List<String> names = new ArrayList<>();
        // Keeps memberList order for the names that are found.
        for (long id : memberList) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(String.valueOf(id));
            if (userInfo != null) {
                names.add(userInfo.getName());
            }
        }
        return names;
    }

    /**
     * Entry point once the group exists; memberList must still hold the ids set by
     * requestCreateGroup.
     */
    public void createSuccess(final GroupModel groupModel) {
        sendInviteMessage(groupModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_chat;
    }
}
