// Stand-in for the RongCloud IM SDK class ConversationIdentifier: a conversation's type and target.
package io.rong.imlib.model;

public class ConversationIdentifier {
    private final Conversation.ConversationType type;
    private final String targetId;

    public ConversationIdentifier(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }
}
