// Stand-in for the RongCloud IM SDK class IMCenter: conversation and message removal on the in-process store.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private final List<Consumer<Message>> messageObservers = new CopyOnWriteArrayList<>();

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

    /** 消息（如 extra）在本地改过后，让显示它的会话页面重画 */
    public void refreshMessage(Message message) {
        for (Consumer<Message> observer : messageObservers) observer.accept(message);
    }

    public void addMessageObserver(Consumer<Message> observer) {
        messageObservers.add(observer);
    }

    public void removeMessageObserver(Consumer<Message> observer) {
        messageObservers.remove(observer);
    }
}
