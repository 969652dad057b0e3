/*
 * Chat info screen for one private conversation, keyed by the userId extra. On start it loads the
 * friend's profile through the presenter, reads the do-not-disturb status into the switch, and
 * checks the conversation's tags to learn whether it is in the encryption tag. The clear and
 * encryption buttons each open a confirm dialog; confirming clears the message history or moves
 * the conversation between the common and encryption tags. isEncryption is shared by the tag
 * check, the dialog text and the tag move, and it is flipped only after a move fully succeeds.
 */
package com.mivivan.spiderletter.ui.chat;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.chat.present.ChatInfoPresent;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.utils.ImageUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationTagInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatInfoActivity extends BaseReturnActivity<ChatInfoPresent> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.sv_message)
    Switch svMessage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_encryption)
    TextView tvEncryption;
    /**
     * The friend's user id from the intent, 0 when the extra is absent; it is used as the Rong
     * target id in string form.
     */
    private long friendId;
    /**
     * True while the conversation is known to carry the encryption tag; it starts false and is set
     * by the tag check in initData.
     */
    private boolean isEncryption;

    @Override
    public ChatInfoPresent newP() {
        return new ChatInfoPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.chat_information);
        friendId = getIntent().getLongExtra("userId", 0L);
        // Checked means do not disturb and unchecked means notify. The listener is set before the
        // status is read back, so when the read turns the switch on, it also fires here and writes
        // the same status again.
        svMessage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, String.valueOf(friendId), isChecked ?
                    Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
        });

        showLoadDialog();
        getP().friendInfo(friendId);

        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, String.valueOf(friendId), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                svMessage.setChecked(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // If the status can't be read, the switch shows notifications as on.
                svMessage.setChecked(false);
            }
        });

        isEncryption = false;
        // Only a match on ENCRYPTION_TAG changes state; no tags, a null list or an error leaves
        // isEncryption false and the label as laid out.
        RongCoreClient.getInstance().getTagsFromConversation(new ConversationIdentifier(Conversation.ConversationType.PRIVATE, String.valueOf(friendId)), new IRongCoreCallback.ResultCallback<List<ConversationTagInfo>>() {
            @Override
            public void onSuccess(List<ConversationTagInfo> conversationTagInfos) {
                if (conversationTagInfos != null) {
                    for (ConversationTagInfo info : conversationTagInfos) {
                        if (ConfigConstant.ENCRYPTION_TAG.equals(info.getTagInfo().getTagId())){
                            isEncryption = true;
                            tvEncryption.setText(R.string.remove_encryption_chat);
                        }
                    }
                }
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                XLog.e(e.toString());
            }
        });
    }

    /**
     * History is cleared only after the user confirms.
     */
    @OnClick(R.id.tv_clear)
    public void clearHistory(){
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.clear_chat_history)
                .setMessage(R.string.tip_clear_chat_history)
                .setPositiveButtonText(R.string.sure, i-> clearChatHistory())
                .setNegativeButtonText(R.string.cancel, null)
                .create().show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * The dialog text follows the current flag: when encrypted it offers removal, otherwise
     * joining.
     */
    @OnClick(R.id.tv_encryption)
    public void encryption(){
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(isEncryption ? R.string.remove_encryption_chat : R.string.join_encryption_chat)
                .setMessage(isEncryption ? R.string.tip_remove_encryption_chat : R.string.tip_join_encryption_chat)
                .setPositiveButtonText(R.string.sure, i-> handleFriendTag())
                .setNegativeButtonText(R.string.cancel, null)
                .create().show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * A null profile leaves the views unchanged.
     */
    public void showData(UserInfoModel userInfoModel){
        if (userInfoModel != null) {
            ImageUtil.showCircleAvatar(context, userInfoModel.getAvatar(), ivAvatar);
            tvName.setText(userInfoModel.getNickName());
            tvNickname.setText(userInfoModel.getUserName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_info;
    }


    /**
     * Moves the conversation from its current tag to the other by removing it first and adding it
     * only if the removal succeeded. For example, with isEncryption false it leaves COMMON_TAG,
     * joins ENCRYPTION_TAG, toasts the join success, then sets the flag true and the label to the
     * removal text.
     */
    private void handleFriendTag(){
        ConversationIdentifier identifier = new ConversationIdentifier(Conversation.ConversationType.PRIVATE, String.valueOf(friendId));
        List<ConversationIdentifier> identifierList = new ArrayList<>();
        identifierList.add(identifier);
        RongCoreClient.getInstance().removeConversationsFromTag(isEncryption ? ConfigConstant.ENCRYPTION_TAG : ConfigConstant.COMMON_TAG,identifierList , new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                RongCoreClient.getInstance().addConversationsToTag(isEncryption ? ConfigConstant.COMMON_TAG : ConfigConstant.ENCRYPTION_TAG, identifierList, new IRongCoreCallback.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // The toast reads the flag before it is flipped, so the message names the
                        // action that just finished.
                        toast(isEncryption ? R.string.remove_encryption_chat_success : R.string.join_encryption_chat_success);
                        isEncryption = !isEncryption;
                        tvEncryption.setText(isEncryption ? R.string.remove_encryption_chat : R.string.join_encryption_chat);
                        // Screens listening on the bus are told that the encryption state changed.
                        BusProvider.getBus().post(new EventBase(EventBase.ENCRYPTION_CHAT));
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode e) {
                        // On either failure the flag and label stay as they were, and the toast
                        // names the attempted action.
                        XLog.e(e.toString());
                        toast(isEncryption ? R.string.remove_encryption_chat_fail : R.string.join_encryption_chat_fail);
                    }
                });
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                XLog.e(e.toString());
                toast(isEncryption ? R.string.remove_encryption_chat_fail : R.string.join_encryption_chat_fail);
            }
        });
    }

    /**
     * Clears the private conversation's messages; the load dialog closes on success or error, with
     * no message either way.
     */
    private void clearChatHistory(){
        showLoadDialog();
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, String.valueOf(friendId), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                closeLoadDialog();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                closeLoadDialog();
            }
        });
    }

}
