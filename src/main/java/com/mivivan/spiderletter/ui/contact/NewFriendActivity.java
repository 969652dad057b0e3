/*
 * Shows the new-friend screen as four visible groups (new messages, pending handling, pending add,
 * pending verification) plus a hidden recently-passed group, each held by its own NewFriendAdapter
 * of a matching type in its own list. initData builds the adapters and subscribes to the event
 * bus. onResume then calls requestData, so the lists are fetched again each time the screen comes
 * back into view. showData fills every adapter from one NewOrAddFriendModel and hides any group
 * that has no items. A GO_MAIN event on the bus, such as the one PendingHandleFriendActivity posts
 * after handling a request, closes this screen.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.NewOrAddFriendModel;
import com.mivivan.spiderletter.ui.adapter.NewFriendAdapter;
import com.mivivan.spiderletter.ui.contact.present.NewFriendPresent;
import com.mivivan.spiderletter.ui.event.EventBase;

public class NewFriendActivity extends BaseReturnRefreshActivity<NewFriendPresent> {

    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    @BindView(R.id.rv_new_message)
    RecyclerView rvNewMessage;
    @BindView(R.id.tv_todo)
    TextView tvTodo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv_pending_add)
    RecyclerView rvPendingAdd;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.rv_pending_verify)
    RecyclerView rvPendingVerify;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.rv_nearest_pass)
    RecyclerView rvNearestPass;

    /**
     * Five adapters, one per group. adapter serves the pending-handle group and is bound to the
     * inherited recyclerView rather than to a field declared in this class.
     */
    NewFriendAdapter adapter, newMessageAdapter, pendingAddAdapter, pendingVerifyAdapter, nearestPassAdapter;

    @Override
    public NewFriendPresent newP() {
        return new NewFriendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.new_friend);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        // Load-more stays off because the request takes no page argument, so only pull-to-refresh
        // reloads the list.
        srlRefresh.setEnableLoadMore(false);

        rvNewMessage.setNestedScrollingEnabled(false);
        newMessageAdapter = new NewFriendAdapter();
        newMessageAdapter.setNewFriendType(NewFriendAdapter.NewFriendType.NEW_MESSAGE);
        rvNewMessage.setAdapter(newMessageAdapter);

        recyclerView.setNestedScrollingEnabled(false);//解决scrowview嵌套recyclerview问题
        adapter = new NewFriendAdapter();
        adapter.setNewFriendType(NewFriendAdapter.NewFriendType.PENDING_HANDLE);
        recyclerView.setAdapter(adapter);

        rvPendingAdd.setNestedScrollingEnabled(false);
        pendingAddAdapter = new NewFriendAdapter();
        // Of the five adapters, only the pending-add one is flagged with setNew(true).
        pendingAddAdapter.setNew(true);
        pendingAddAdapter.setNewFriendType(NewFriendAdapter.NewFriendType.PENDING_ADD);
        rvPendingAdd.setAdapter(pendingAddAdapter);

        rvPendingVerify.setNestedScrollingEnabled(false);
        pendingVerifyAdapter = new NewFriendAdapter();
        pendingVerifyAdapter.setNewFriendType(NewFriendAdapter.NewFriendType.PENDING_VERIFY);
        rvPendingVerify.setAdapter(pendingVerifyAdapter);

        rvNearestPass.setNestedScrollingEnabled(false);
        nearestPassAdapter = new NewFriendAdapter();
        nearestPassAdapter.setNewFriendType(NewFriendAdapter.NewFriendType.NEAREST_PASS);
        rvNearestPass.setAdapter(nearestPassAdapter);

        event();

        // The dialog is shown here, before onResume triggers the first request.
        showLoadDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void requestData() {
        getP().newOrAddFriendList();
    }

    public void showData(NewOrAddFriendModel data) {

        // With null data the adapters keep their previous contents and visibilities, but the
        // empty-view check below still runs on them.
        if (data != null) {
            newMessageAdapter.setData(data.getNewMessages());

            // Each header follows its adapter's item count, and the list copies the header's
            // visibility, so the two are shown or hidden together. For example, zero new messages
            // sets both to GONE.
            tvNewMessage.setVisibility(newMessageAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            rvNewMessage.setVisibility(tvNewMessage.getVisibility());

            adapter.setData(data.getPendingFriends());
            tvTodo.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(tvTodo.getVisibility());

            pendingAddAdapter.setData(data.getPendingAddFriends());

            tvAdd.setVisibility(pendingAddAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            rvPendingAdd.setVisibility(tvAdd.getVisibility());

            pendingVerifyAdapter.setData(data.getPendingVerificationFriends());
            tvVerify.setVisibility(pendingVerifyAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            rvPendingVerify.setVisibility(tvVerify.getVisibility());

            nearestPassAdapter.setData(data.getRecentPassFriends());
            // The recent-pass group is always hidden; its data is still loaded but does not
            // count in the empty check below.
            tvPass.setVisibility(View.GONE);
            rvNearestPass.setVisibility(tvPass.getVisibility());


        }

        // The empty view appears only when all four visible groups are empty. For example, two
        // pending-verify items and nothing else gives false, so the lists stay on screen.
        settingEmptyView(newMessageAdapter.isEmpty() && adapter.isEmpty() && pendingAddAdapter.isEmpty() && pendingVerifyAdapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);


    }

    private void event() {
        // Sticky subscription on the shared bus; the callback ignores every tag except GO_MAIN.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {

            @Override
            public void onEvent(EventBase eventBase) {
                if (eventBase.getTag() == EventBase.GO_MAIN) {
                    Router.pop(context);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
