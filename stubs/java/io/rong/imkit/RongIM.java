// Stand-in for the RongCloud IM SDK class RongIM: the kit's entry, handing on to the in-process RongIMClient.
package io.rong.imkit;

import android.content.Context;

import java.util.List;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public interface UserInfoProvider {
        /** 可返回 null 并稍后以 RongUserInfoManager.refreshUserInfoCache 补上 */
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        /** 可返回 null 并稍后以 RongUserInfoManager.refreshGroupInfoCache 补上 */
        Group getGroupInfo(String groupId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** 进程内的存储无需 appKey；每次进程启动调用一次，从空的存储开始 */
    public static void init(Context context, String appKey) {
        // The context goes unused here, though the SDK's init needs it.
        RongIMClient.init();
        RongCoreClient.init();
        RongUserInfoManager.init();
        RongConfigCenter.init();
    }

    /** token 即用户 id */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    public static void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.removeOnReceiveMessageListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongConfigCenter.conversationConfig().setConversationClickListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId,
                                   int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, objectName, oldestMessageId, count, callback);
    }
}
