// Stand-in for the RongCloud IM SDK class RongConfigCenter: holds the conversation screen's config.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    public static void init() {
        CONVERSATION_CONFIG = new ConversationConfig();
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
