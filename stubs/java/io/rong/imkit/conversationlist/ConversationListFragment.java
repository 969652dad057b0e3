// Stand-in for the RongCloud IM SDK class ConversationListFragment: the current user's conversations under the added headers; a tap opens one.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ConversationListFragment extends Fragment {
    private final List<View> headers = new ArrayList<>();
    private final List<BaseUiConversation> conversations = new ArrayList<>();
    private int emptyLayout;
    private ViewGroup headerBox;
    private ConversationListViewModel viewModel;
    private final Runnable reload = () -> viewModel.getConversationList(false);
    private final RongIMClient.OnReceiveMessageWrapperListener receiver = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            reload.run();
            return false;
        }
    };

    public void addHeaderView(View view) {
        headers.add(view);
        if (headerBox != null) headerBox.addView(view);
    }

    /** 没有会话时显示的布局 */
    public void setEmptyView(int layoutId) {
        emptyLayout = layoutId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_conversationlist_fragment, container, false);
        headerBox = view.findViewById(R.id.rc_header);
        for (View header : headers) {
            if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
            headerBox.addView(header);
        }
        ViewGroup empty = view.findViewById(R.id.rc_empty);
        if (emptyLayout != 0) inflater.inflate(emptyLayout, empty, true);
        RecyclerView list = view.findViewById(R.id.rc_conversation_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ConversationAdapter());
        viewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        viewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), result -> {
            conversations.clear();
            conversations.addAll(result);
            list.getAdapter().notifyDataSetChanged();
            empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
            list.setVisibility(conversations.isEmpty() ? View.GONE : View.VISIBLE);
        });
        RongIM.addOnReceiveMessageListener(receiver);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload.run();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.removeOnReceiveMessageListener(receiver);
    }

    private static CharSequence summary(Context context, MessageContent content) {
        BaseMessageItemProvider<?> provider = RongConfigCenter.conversationConfig().getMessageProvider(content);
        return provider != null ? provider.getSummary(context, content) : content == null ? "" : String.valueOf(content);
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rc_conversation_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Conversation conversation = conversations.get(position).mCore;
            ((TextView) holder.getView(R.id.rc_conversation_title)).setText(conversation.getConversationTitle());
            ((TextView) holder.getView(R.id.rc_conversation_content)).setText(summary(holder.getContext(), conversation.getLatestMessage()));
            TextView unread = holder.getView(R.id.rc_unread_message_count);
            unread.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(conversation.getUnreadMessageCount()));
            holder.itemView.setOnClickListener(v -> RouteUtils.routeToConversationActivity(v.getContext(),
                    conversation.getConversationType(), conversation.getTargetId()));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
