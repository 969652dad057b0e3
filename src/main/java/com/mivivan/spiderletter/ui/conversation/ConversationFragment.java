/*
 * Embeds the messaging library's conversation list as a child fragment, topped by a header row
 * that opens a customer-service chat. initData builds and commits that list, shows a loading
 * dialog and asks ConversationPresent for the service contacts. The presenter later closes the
 * dialog and, on success, calls setService, which fills the serviceList field that the header's
 * click handler reads. Until that list arrives, or when it is empty, a header tap only shows a
 * toast.
 */
package com.mivivan.spiderletter.ui.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseFragment;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.contact.SearchContactActivity;
import com.mivivan.spiderletter.ui.conversation.present.ConversationPresent;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConversationFragment extends BaseFragment<ConversationPresent> {
    /**
     * Null until setService runs, and it may stay null if the response carried no list; only the
     * first entry is ever used.
     */
    private List<FriendModel> serviceList;

    @Override
    public ConversationPresent newP() {
        return new ConversationPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        io.rong.imkit.conversationlist.ConversationListFragment conversationListFragment = new io.rong.imkit.conversationlist.ConversationListFragment();
        View headView = LayoutInflater.from(context).inflate(R.layout.item_conversation, null, false);
        headView.setOnClickListener(v -> {
            // The null check covers taps made before the request finishes or after it failed.
            if (serviceList != null && serviceList.size() > 0) {
                FriendModel friendModel = serviceList.get(0);
                // The first contact's numeric member id becomes the target id as a string, so
                // member id 42 opens a customer-service conversation with target "42".
                RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.CUSTOMER_SERVICE, String.valueOf(friendModel.getMemberId()));
            } else {
                toast(R.string.no_service);
            }
        });
        // The header and the empty-state layout are set on the list fragment before it is
        // committed into fl_container.
        conversationListFragment.addHeaderView(headView);
        conversationListFragment.setEmptyView(R.layout.view_empty_conversation);
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, conversationListFragment).commit();
        // ConversationPresent closes this dialog on both success and failure.
        showLoadDialog();
        getP().serviceList();
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // Opens contact search with the boolean extra "isChat" set to true.
        Router.newIntent(context)
                .to(SearchContactActivity.class)
                .putBoolean("isChat", true)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    /**
     * Called by ConversationPresent after a successful service-list request; the value replaces
     * any earlier list.
     */
    public void setService(List<FriendModel> serviceList) {
        this.serviceList = serviceList;
    }
}
