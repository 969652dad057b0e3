/*
 * Shows the blocked members and lets the user unblock or delete each one. initData turns load-more
 * off, since requestData takes no page and the whole list comes back at once. It then wires
 * pull-to-refresh and the adapter's two row actions and requests the list. Unblocking goes
 * straight to the presenter, while deleting first asks for confirmation. When a delete succeeds,
 * the local chat history and conversation with that member are removed, a friend-change event is
 * posted and the list reloads.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BlackModel;
import com.mivivan.spiderletter.ui.adapter.BlacklistAdapter;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.mine.present.BlacklistPresent;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class BlacklistActivity extends BaseReturnRefreshActivity<BlacklistPresent> {
    private BlacklistAdapter adapter;

    @Override
    public BlacklistPresent newP() {
        return new BlacklistPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.blacklist);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);
        adapter = new BlacklistAdapter();
        adapter.setOnBlackListener(new BlacklistAdapter.OnBlackListener() {
            @Override
            public void onShiftOutClick(int position) {
                showLoadDialog();
                BlackModel item = adapter.getItem(position);
                getP().handleBlack(item.getMemberId());
            }

            @Override
            public void onDeleteClick(int position) {
                BlackModel item = adapter.getItem(position);
                showDeleteFriendDialog(item.getMemberId());
            }
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        getP().blackList();
    }

    /**
     * Only the positive button calls deleteFriend. The negative button has no action, and a touch
     * outside the dialog does not dismiss it.
     */
    private void showDeleteFriendDialog(long memberId) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete_friend)
                .setMessage(R.string.tip_delete_friend)
                .setPositiveButtonText(R.string.sure, which -> {
                    showLoadDialog();
                    getP().deleteFriend(memberId);
                })
                .setNegativeButtonText(R.string.cancel, null)
                .setCancelableOnTouchOutside(false)
                .create()
                .show(getSupportFragmentManager(), getString(R.string.delete_friend));
    }

    /**
     * Replaces the adapter's contents with data; this screen has no paging.
     */
    public void showList(List<BlackModel> data) {
        adapter.setData(data);
    }

    public void handleSuccess() {
        requestData();
    }

    public void deleteSuccess(long memberId) {
        // The member id is turned into a string because the chat SDK identifies private
        // conversations by a string target id.
        RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, String.valueOf(memberId),
                null);
        IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, String.valueOf(memberId), null);
        BusProvider.getBus().post(new EventBase(EventBase.FRIEND_CHANGE));
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }
}
