// Stand-in for the RongCloud IM SDK class ConversationFragment: the messages of the host intent's conversation, drawn by the registered providers, above a RongExtension.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 会话取自宿主 Activity 的 intent：targetId 与 ConversationType（名称，不分大小写）。
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private RecyclerView list;
    private final List<UiMessage> messages = new ArrayList<>();
    private final ConversationConfig config = RongConfigCenter.conversationConfig();
    private final Consumer<Message> changed = message -> {
        if (message.getConversationType() == conversationType && message.getTargetId().equals(targetId)) refresh();
    };
    private final RongIMClient.OnReceiveMessageWrapperListener receiver = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (message.getConversationType() == conversationType && message.getTargetId().equals(targetId)) refresh();
            return false;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_conversation_fragment, container, false);
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra("targetId");
        String type = intent.getStringExtra("ConversationType");
        conversationType = type == null ? Conversation.ConversationType.NONE : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        list = view.findViewById(R.id.rc_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new MessageAdapter());
        extension = view.findViewById(R.id.rc_extension);
        extension.bindToConversation(this, conversationType, targetId);
        RongIM.addOnReceiveMessageListener(receiver);
        IMCenter.getInstance().addMessageObserver(changed);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.removeOnReceiveMessageListener(receiver);
        IMCenter.getInstance().removeMessageObserver(changed);
    }

    /** 重新读取本会话的消息并清未读 */
    public void refresh() {
        if (list == null) return;
        // Loads the whole history in one call, while the SDK fragment loads older messages page by
        // page as the list scrolls; an error here is ignored and leaves the list as it was.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, null, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> history) {
                        messages.clear();
                        for (int i = history.size() - 1; i >= 0; i--) messages.add(new UiMessage(history.get(i)));
                        list.getAdapter().notifyDataSetChanged();
                        list.scrollToPosition(Math.max(0, messages.size() - 1));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    public RongExtension getRongExtension() {
        return extension;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
        refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        extension.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /** viewType 为 provider 的序号，-1 为没有 provider 的内容（以文字显示） */
    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return config.getMessageProviders().indexOf(config.getMessageProvider(messages.get(position).getMessage().getContent()));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View item = LayoutInflater.from(context).inflate(R.layout.rc_item_message, parent, false);
            ViewGroup box = item.findViewById(R.id.rc_content);
            ViewHolder content = viewType >= 0 ? config.getMessageProviders().get(viewType).onCreateViewHolder(box, viewType)
                    : new ViewHolder(context, new TextView(context));
            box.addView(content.itemView);
            item.setTag(content);
            return new ViewHolder(context, item);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder row, int position) {
            Context context = row.getContext();
            UiMessage uiMessage = messages.get(position);
            Message message = uiMessage.getMessage();
            boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
            UserInfo user = uiMessage.getUserInfo();
            UserInfo sender = user != null ? user : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
            ((LinearLayout) row.getView(R.id.rc_layout)).setGravity(send ? Gravity.END : Gravity.START);
            TextView name = row.getView(R.id.rc_title);
            name.setVisibility(!send && conversationType == Conversation.ConversationType.GROUP ? View.VISIBLE : View.GONE);
            name.setText(sender.getName());
            ImageView portrait = row.getView(send ? R.id.rc_right_portrait : R.id.rc_left_portrait);
            row.getView(send ? R.id.rc_left_portrait : R.id.rc_right_portrait).setVisibility(View.INVISIBLE);
            portrait.setVisibility(View.VISIBLE);
            Glide.with(portrait).load(sender.getPortraitUri()).placeholder(R.drawable.rc_default_portrait).into(portrait);
            // Only portrait taps, message taps and message long taps reach this listener in the
            // stub; the SDK also routes link taps to onMessageLinkClick and read-receipt taps to
            // onReadReceiptStateClick.
            ConversationClickListener clicks = config.getConversationClickListener();
            portrait.setOnClickListener(v -> {
                if (clicks != null) clicks.onUserPortraitClick(context, conversationType, sender, targetId);
            });
            portrait.setOnLongClickListener(v -> clicks != null && clicks.onUserPortraitLongClick(context, conversationType, sender, targetId));
            row.getView(R.id.rc_content).setBackgroundResource(send ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);

            ViewHolder content = (ViewHolder) row.itemView.getTag();
            int viewType = getItemViewType(position);
            BaseMessageItemProvider<?> provider = viewType >= 0 ? config.getMessageProviders().get(viewType) : null;
            if (provider != null) provider.bindViewHolder(content, row, uiMessage, position, messages);
            else ((TextView) content.itemView).setText(String.valueOf(message.getContent()));
            content.itemView.setOnClickListener(v -> {
                if ((clicks == null || !clicks.onMessageClick(context, v, message)) && provider != null) {
                    provider.onItemClick(content, uiMessage, position, messages);
                }
            });
            content.itemView.setOnLongClickListener(v -> clicks != null && clicks.onMessageLongClick(context, v, message));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
