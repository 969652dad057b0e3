// Stand-in for the RongCloud IM SDK class IMCenter: conversation and message removal on the in-process store.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, messageIds, callback);
    }
}
