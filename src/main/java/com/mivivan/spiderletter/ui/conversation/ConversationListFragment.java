/*
 * Shows the user's private chats from RongIMClient, with a customer-service row and a secretary
 * row (with an unread badge) above them. initData wires the clicks, the adapter and a user-info
 * observer, then asks the presenter for the service list, which arrives through setService. Each
 * lazy resume calls requestData, which asks for the secretary unread count (shown by
 * secretaryUnReadCount) and reloads the chats. The observer added in initData is removed in
 * onDestroyView.
 */
package com.mivivan.spiderletter.ui.conversation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.model.UnReadCountModel;
import com.mivivan.spiderletter.ui.adapter.ConversationAdapter;
import com.mivivan.spiderletter.ui.contact.SearchContactActivity;
import com.mivivan.spiderletter.ui.conversation.present.ConversationListPresent;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用自己画的会话列表（ConversationAdapter），与 ConversationFragment 内嵌 IM 库列表的做法并列：
 * 顶部客服入口和小秘书入口（未读数），下面是私聊会话。每次显示时刷新。
 */
public class ConversationListFragment extends BaseRefreshFragment<ConversationListPresent> {

    private ConversationAdapter adapter;
    /**
     * Stays null until setService is called. The service row opens a chat with only the first
     * entry's memberId, and shows a toast while the list is null or empty.
     */
    private List<FriendModel> serviceList;
    private TextView tvSecretaryNum;
    // A row shows only once its user's info is known; when that arrives the list is read again.
    private final Runnable userInfoObserver = this::loadConversations;

    @Override
    public ConversationListPresent newP() {
        return new ConversationListPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        View root = getView();
        tvSecretaryNum = root.findViewById(R.id.tv_secretary_num);
        root.findViewById(R.id.ll_service).setOnClickListener(v -> {
            if (serviceList != null && serviceList.size() > 0) {
                RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.CUSTOMER_SERVICE,
                        String.valueOf(serviceList.get(0).getMemberId()));
            } else {
                toast(R.string.no_service);
            }
        });
        root.findViewById(R.id.ll_secretary).setOnClickListener(v ->
                Router.newIntent(context).to(LittleSecretaryActivity.class).launch());
        // Pull-to-refresh goes through the base class listener. Load-more is off because
        // loadConversations reads the whole list in one call.
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);
        adapter = new ConversationAdapter();
        recyclerView.setAdapter(adapter);
        // Any user-data change reruns loadConversations, so rows that were held back for missing
        // user info show up once it arrives.
        RongUserInfoManager.getInstance().addUserDataObserver(userInfoObserver);
        showLoadDialog();
        getP().serviceList();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloads on every lazy resume, so new messages and unread counts appear after returning
        // from a chat.
        requestData();
    }

    @Override
    protected void requestData() {
        getP().secretaryUnReadCount();
        loadConversations();
    }

    private void loadConversations() {
        // Only PRIVATE conversations are requested. Both callbacks call finishLoad, so the refresh
        // indicator stops even when the call fails.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                finishLoad();
                // 还没有缓存用户信息的会话先不显示，信息到了再刷新
                List<Conversation> list = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    // Example: 5 conversations, 2 with cached user info, gives the adapter 2 rows.
                    // The other 3 appear when the observer fires.
                    if (RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId()) != null) {
                        list.add(conversation);
                    }
                }
                adapter.setData(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error the adapter keeps whatever it showed before.
                finishLoad();
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    @Override
    public void onDestroyView() {
        // Removed before super, so the observer cannot call loadConversations on a view that is
        // being torn down.
        RongUserInfoManager.getInstance().removeUserDataObserver(userInfoObserver);
        super.onDestroyView();
    }

    @OnClick(R.id.iv_search)
    public void search() {
        Router.newIntent(context)
                .to(SearchContactActivity.class)
                .putBoolean("isChat", true)
                .launch();
    }

    public void setService(List<FriendModel> serviceList) {
        this.serviceList = serviceList;
    }

    public void secretaryUnReadCount(UnReadCountModel model) {
        // A null model counts as 0. The badge is hidden for 0 or less, but its text is still set.
        int num = model == null ? 0 : model.getUnReadNum();
        tvSecretaryNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvSecretaryNum.setText(String.valueOf(num));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation_list;
    }
}
