// Stand-in for the RongCloud IM SDK class RongIMClient: an in-process message store for the users of one JVM, one connected at a time.
package io.rong.imlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GIFMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

/**
 * 连接：token 即用户 id。发送：内容以 encode() 字节 + objectName 存入发送方与每个接收方的会话，读取时用注册的类的
 * (byte[]) 构造方法还原。接收监听在接收方连接时收到（当前用户即接收方时立即收到）。所有回调都在调用线程上同步执行。
 */
public class RongIMClient {
    public enum ErrorCode { NOT_CONNECTED, PARAMETER_ERROR }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** @param left 本批中其后还有几条；@param offline 是否为连接时补收的离线消息 */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static class Chat {
        final List<Record> records = new ArrayList<>();
        int unread;
    }

    private static class Record {
        Conversation.ConversationType type;
        String targetId, senderUserId, objectName, uId, extra;
        Message.MessageDirection direction;
        byte[] data;
        int messageId, receivedStatus;
        long sentTime;
    }

    private static RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final List<OnReceiveMessageWrapperListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Pattern TARGET_IDS = Pattern.compile("targetUserIds\"?\\s*[=:]\\s*\\[([^\\]]*)]");

    static {
        registerMessageType(Arrays.asList(TextMessage.class, ImageMessage.class, GIFMessage.class, SightMessage.class,
                GroupNotificationMessage.class, HQVoiceMessage.class));
    }

    private String currentUserId;
    /** 用户 -> "类型|目标" -> 会话 */
    private final Map<String, Map<String, Chat>> store = new HashMap<>();
    /** 用户 -> 尚未交给接收监听的消息 */
    private final Map<String, List<Message>> pending = new HashMap<>();
    /** 群 -> 从发送者与 "Add" 通知得知的成员 */
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private int lastMessageId;
    private long lastSentTime;

    /** 每次进程启动（RongIM.init）从空的内存存储开始 */
    public static void init() {
        INSTANCE = new RongIMClient();
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    /** 用注册的类还原内容；未注册的类型或失败返回 null */
    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = TYPES.get(objectName);
        try {
            // An unregistered objectName gives null content here, whereas the SDK returns such
            // messages with an UnknownMessage content.
            return type == null ? null : type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** token 即用户 id */
    public static void connect(String token, ConnectCallback callback) {
        // Any non-empty token is taken as the user id and connects at once with no check, unlike
        // the SDK, where the token comes from the app server and an invalid one fails the
        // connection.
        if (TextUtils.isEmpty(token)) {
            if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        INSTANCE.currentUserId = token;
        if (callback != null) callback.onSuccess(token);
        INSTANCE.deliverPending(true);
    }

    public void logout() {
        // Only forgets the current user: stored and pending messages stay for the next connect,
        // and no server connection is closed as the SDK's logout does.
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        LISTENERS.remove(listener);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageContent content = message.getContent();
        if (currentUserId == null || content == null || !TYPES.containsKey(message.getObjectName())) {
            if (callback != null) callback.onError(message, currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
            return;
        }
        String me = currentUserId;
        String targetId = message.getTargetId();
        List<String> receivers = new ArrayList<>();
        // Group receivers are only the users this store has seen, meaning past senders and users
        // named in Add notifications, whereas in the SDK the server delivers to the group's
        // members as the server keeps them.
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            Set<String> members = groupMembers.computeIfAbsent(targetId, k -> new LinkedHashSet<>());
            members.add(me);
            if (content instanceof GroupNotificationMessage) join(members, (GroupNotificationMessage) content);
            receivers.addAll(members);
            receivers.remove(me);
        } else if (!targetId.equals(me)) {
            receivers.add(targetId);
        }
        int flag = content.getClass().getAnnotation(MessageTag.class).flag();
        // Sent time comes from the local clock, raised by one when needed so it always rises,
        // unlike the SDK, where the server sets it.
        lastSentTime = Math.max(System.currentTimeMillis(), lastSentTime + 1);
        Record sent = new Record();
        sent.type = message.getConversationType();
        sent.targetId = targetId;
        sent.senderUserId = me;
        sent.objectName = message.getObjectName();
        sent.uId = UUID.randomUUID().toString();
        sent.direction = Message.MessageDirection.SEND;
        sent.data = content.encode();
        sent.sentTime = lastSentTime;
        keep(me, sent, flag);
        message.setMessageId(sent.messageId);
        message.setUId(sent.uId);
        message.setSenderUserId(me);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(sent.sentTime);
        if (callback != null) callback.onAttached(message);
        for (String receiver : receivers) {
            Record got = new Record();
            got.type = sent.type;
            got.targetId = sent.type == Conversation.ConversationType.GROUP ? targetId : me;
            got.senderUserId = me;
            got.objectName = sent.objectName;
            got.uId = sent.uId;
            got.direction = Message.MessageDirection.RECEIVE;
            got.data = sent.data;
            got.sentTime = sent.sentTime;
            keep(receiver, got, flag);
            pending.computeIfAbsent(receiver, k -> new ArrayList<>()).add(read(got));
        }
        if (callback != null) callback.onSuccess(message);
        deliverPending(false);
    }

    /** 输入状态：应用里没有输入状态的监听者，不转发 */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Conversation> list = new ArrayList<>();
        for (Chat chat : chats().values()) {
            if (chat.records.isEmpty()) continue;
            Record last = chat.records.get(chat.records.size() - 1);
            if (types.length == 0 || Arrays.asList(types).contains(last.type)) {
                list.add(new Conversation(last.type, last.targetId, read(last), chat.unread));
            }
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        if (callback != null) callback.onSuccess(list);
    }

    /** 从 oldestMessageId 之前（-1 为最新）往前取 count 条 objectName 类型（null 为全部）的消息，新的在前 */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        Chat chat = currentUserId == null ? null : chats().get(key(type, targetId));
        for (int i = chat == null ? -1 : chat.records.size() - 1; i >= 0 && list.size() < count; i--) {
            Record r = chat.records.get(i);
            if ((oldestMessageId <= 0 || r.messageId < oldestMessageId) && (objectName == null || objectName.equals(r.objectName))) {
                list.add(read(r));
            }
        }
        if (callback != null) callback.onSuccess(list);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Chat chat = currentUserId == null ? null : chats().get(key(type, targetId));
        if (chat != null) {
            chat.records.clear();
            chat.unread = 0;
        }
        if (callback != null) callback.onSuccess(chat != null);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Chat chat = currentUserId == null ? null : chats().get(key(type, targetId));
        if (chat != null) chat.unread = 0;
        if (callback != null) callback.onSuccess(chat != null);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds, ResultCallback<Boolean> callback) {
        Chat chat = currentUserId == null ? null : chats().get(key(type, targetId));
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) ids.add(id);
        boolean removed = chat != null && chat.records.removeIf(r -> ids.contains(r.messageId));
        if (callback != null) callback.onSuccess(removed);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = currentUserId != null && chats().remove(key(type, targetId)) != null;
        if (callback != null) callback.onSuccess(removed);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, ResultCallback<Boolean> callback) {
        Record r = find(messageId);
        if (r != null) r.receivedStatus = status.getFlag();
        if (callback != null) callback.onSuccess(r != null);
    }

    public void setMessageExtra(int messageId, String value, ResultCallback<Boolean> callback) {
        Record r = find(messageId);
        if (r != null) r.extra = value;
        if (callback != null) callback.onSuccess(r != null);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (callback == null) return;
        if (currentUserId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        Conversation.ConversationNotificationStatus status = notificationStatus.get(currentUserId + "|" + key(type, targetId));
        callback.onSuccess(status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (currentUserId == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        notificationStatus.put(currentUserId + "|" + key(type, targetId), status);
        if (callback != null) callback.onSuccess(status);
    }

    private void keep(String userId, Record record, int flag) {
        if ((flag & MessageTag.ISPERSISTED) == 0) return;
        record.messageId = ++lastMessageId;
        Chat chat = store.computeIfAbsent(userId, k -> new HashMap<>())
                .computeIfAbsent(key(record.type, record.targetId), k -> new Chat());
        chat.records.add(record);
        if (record.direction == Message.MessageDirection.RECEIVE && (flag & MessageTag.ISCOUNTED) != 0) chat.unread++;
    }

    private Message read(Record r) {
        Message m = Message.obtain(r.targetId, r.type, decode(r.objectName, r.data));
        m.setObjectName(r.objectName);
        m.setMessageId(r.messageId);
        m.setUId(r.uId);
        m.setSenderUserId(r.senderUserId);
        m.setMessageDirection(r.direction);
        m.setSentTime(r.sentTime);
        m.setReceivedStatus(new Message.ReceivedStatus(r.receivedStatus));
        m.setExtra(r.extra);
        return m;
    }

    private void deliverPending(boolean offline) {
        List<Message> list = currentUserId == null ? null : pending.remove(currentUserId);
        for (int i = 0; list != null && i < list.size(); i++) {
            for (OnReceiveMessageWrapperListener listener : LISTENERS) {
                // hasPackage is always false here, whereas in the SDK it is true while further
                // batches remain on the server.
                listener.onReceived(list.get(i), list.size() - 1 - i, false, offline);
            }
        }
    }

    /** "Add" 通知把操作者与 targetUserIds 里的用户加为群成员（data 可为 Map.toString() 或 JSON） */
    private static void join(Set<String> members, GroupNotificationMessage notification) {
        if (!"Add".equals(notification.getOperation())) return;
        if (notification.getOperatorUserId() != null) members.add(notification.getOperatorUserId());
        Matcher matcher = TARGET_IDS.matcher(String.valueOf(notification.getData()));
        if (!matcher.find()) return;
        for (String id : matcher.group(1).split(",")) {
            id = id.replace("\"", "").trim();
            if (!id.isEmpty()) members.add(id);
        }
    }

    private Record find(int messageId) {
        if (currentUserId == null) return null;
        for (Chat chat : chats().values()) {
            for (Record r : chat.records) {
                if (r.messageId == messageId) return r;
            }
        }
        return null;
    }

    private Map<String, Chat> chats() {
        return store.computeIfAbsent(currentUserId, k -> new HashMap<>());
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "|" + targetId;
    }
}
