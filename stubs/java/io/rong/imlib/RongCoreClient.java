// Stand-in for the RongCloud IM SDK class RongCoreClient: conversation tags of each user, kept in process.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationTagInfo;
import io.rong.imlib.model.TagInfo;

/**
 * Conversation tags live only in this process's memory, keyed by the current user, and vanish on
 * init, unlike the SDK, where they are stored on the server and synced.
 */
public class RongCoreClient {
    private static RongCoreClient INSTANCE = new RongCoreClient();
    /** "用户|类型|目标" -> 标签 id */
    private final Map<String, Set<String>> tags = new HashMap<>();

    public static void init() {
        INSTANCE = new RongCoreClient();
    }

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /** 不在任何标签里的会话得到 null */
    public void getTagsFromConversation(ConversationIdentifier identifier, IRongCoreCallback.ResultCallback<List<ConversationTagInfo>> callback) {
        String key = key(identifier);
        if (key == null) {
            callback.onError(IRongCoreEnum.CoreErrorCode.NOT_CONNECTED);
            return;
        }
        Set<String> set = tags.get(key);
        List<ConversationTagInfo> list = null;
        if (set != null && !set.isEmpty()) {
            list = new ArrayList<>();
            for (String tagId : set) list.add(new ConversationTagInfo(new TagInfo(tagId)));
        }
        callback.onSuccess(list);
    }

    public void addConversationsToTag(String tagId, List<ConversationIdentifier> identifiers, IRongCoreCallback.OperationCallback callback) {
        change(tagId, identifiers, true, callback);
    }

    public void removeConversationsFromTag(String tagId, List<ConversationIdentifier> identifiers, IRongCoreCallback.OperationCallback callback) {
        change(tagId, identifiers, false, callback);
    }

    private void change(String tagId, List<ConversationIdentifier> identifiers, boolean add, IRongCoreCallback.OperationCallback callback) {
        if (RongIMClient.getInstance().getCurrentUserId() == null) {
            if (callback != null) callback.onError(IRongCoreEnum.CoreErrorCode.NOT_CONNECTED);
            return;
        }
        for (ConversationIdentifier identifier : identifiers) {
            Set<String> set = tags.computeIfAbsent(key(identifier), k -> new LinkedHashSet<>());
            if (add) set.add(tagId); else set.remove(tagId);
        }
        if (callback != null) callback.onSuccess();
    }

    private static String key(ConversationIdentifier identifier) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        return userId == null ? null : userId + "|" + identifier.getType() + "|" + identifier.getTargetId();
    }
}
