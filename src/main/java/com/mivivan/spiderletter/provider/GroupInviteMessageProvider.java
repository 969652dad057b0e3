/*
 * Renders group invite messages as a bubble whose wording depends on direction, and turns its
 * operate button into a shortcut to the group chat. A sent invite takes the other party's name
 * from the user info manager and a received one from the user info embedded in the message. Both
 * fill a direction-specific string together with the group name. Tapping the row itself does
 * nothing, and the conversation-list summary is one fixed string.
 */
package com.mivivan.spiderletter.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.spiderletter.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 邀请入群消息
 */
public class GroupInviteMessageProvider extends BaseMessageItemProvider<GroupInviteMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the list adapter attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_invite_message, parent, false);
        return new GroupInviteMessageViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GroupInviteMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        GroupInviteMessageViewHolder headerHolder = (GroupInviteMessageViewHolder) holder;
        Context context = holder.getContext();
        // Direction decides three things below: where the name comes from, which string template
        // is used, and which side the bubble points to.
        boolean isSend = message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);

        // A sent invite takes the name from RongUserInfoManager for the target id. A received
        // invite takes it from the user info embedded in the message. Until that info is known
        // the id stands in for the name.
        UserInfo user = isSend ? RongUserInfoManager.getInstance().getUserInfo(message.getTargetId()) : message.getUserInfo();
        String name = user != null ? user.getName() : isSend ? message.getTargetId() : message.getMessage().getSenderUserId();
        // The template receives two arguments, the person's name and then the group name from the
        // content.
        String showStr = context.getString(isSend ? R.string.show_group_invite_send : R.string.show_group_invite_receive, name, content.getName());

        // The kit's own content background is cleared so that only the bubble drawn on tvContent
        // shows.
        parentHolder.getView(R.id.rc_content).setBackground(null);
        // Right bubble for sent invites and left for received, set on every bind so recycled rows
        // take the current direction.
        headerHolder.tvContent.setBackgroundResource(isSend ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        headerHolder.tvContent.setText(showStr);

        // The listener is replaced on every bind, so a recycled row opens the group of the message
        // it now shows, using the group id from the content.
        headerHolder.tvOperate.setOnClickListener(view -> {
            //进入群聊
            RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.GROUP, content.getGroupId());
        });
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, GroupInviteMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the row tap unhandled; only the operate button navigates.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof GroupInviteMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, GroupInviteMessage message) {
        // The summary does not depend on direction or group name.
        return new SpannableString(context.getString(R.string.show_group_invite));
    }

    static class GroupInviteMessageViewHolder extends ViewHolder {
        TextView tvContent;
        TextView tvOperate;

        public GroupInviteMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvOperate = itemView.findViewById(R.id.tv_operate);
        }
    }
}
