// Stand-in for the RongCloud IM SDK class ConversationConfig: the message providers and click listener of the conversation screen.
package io.rong.imkit.config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imlib.model.MessageContent;

public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();
    private ConversationClickListener conversationClickListener;

    ConversationConfig() {
        // Only text and image providers are registered by default in this stub, while the SDK also
        // registers providers for many other content types; anything else falls back to plain text
        // in ConversationFragment.
        providers.add(new TextMessageItemProvider());
        providers.add(new ImageMessageItemProvider());
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        return providers;
    }

    /** 第一个认领该内容的 provider，没有则 null */
    public BaseMessageItemProvider<?> getMessageProvider(MessageContent content) {
        for (BaseMessageItemProvider<?> provider : providers) {
            if (provider.isItemViewType(content)) return provider;
        }
        return null;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }
}
