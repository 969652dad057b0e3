// Stand-in for the RongCloud IM SDK class BaseMessageItemProvider: draws one content type in the conversation screen.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    /** @param holder onCreateMessageContentViewHolder 的结果；@param parentHolder 整行，内容放在其 rc_content 里 */
    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                           IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    // 以下由会话页面与会话列表调用

    public boolean isItemViewType(MessageContent content) {
        return isMessageViewType(content);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMessageContentViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, UiMessage uiMessage, int position, List<UiMessage> list) {
        // The stub always passes a null listener, so a provider that reports through it must check
        // for null; the SDK's message list supplies a real listener.
        bindMessageContentViewHolder(holder, parentHolder, (T) uiMessage.getMessage().getContent(), uiMessage, position, list, null);
    }

    @SuppressWarnings("unchecked")
    public boolean onItemClick(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list) {
        return onItemClick(holder, (T) uiMessage.getMessage().getContent(), uiMessage, position, list, null);
    }

    @SuppressWarnings("unchecked")
    public Spannable getSummary(Context context, MessageContent content) {
        return getSummarySpannable(context, (T) content);
    }
}
