/*
 * Shows the user's friends in a pull-to-refresh list with load-more turned off. From here the user
 * can open a friend's guest space, go to the add screen, or switch into a management mode where
 * rows can be deleted. initData wires up the adapter and fires the first load through requestData,
 * which asks SpiderFriendPresent for the list. Results come back through showList and
 * deleteSuccess. A delete goes through a confirmation dialog, then the presenter's deleteFriend,
 * then deleteSuccess, which resets the page and reloads.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.adapter.SpiderFriendAdapter;
import com.mivivan.spiderletter.ui.contact.present.SpiderFriendPresent;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestSpaceActivity;

import java.util.List;

/**
 * 好友列表，可添加或删除好友
 *
 */

public class SpiderFriendActivity extends BaseReturnRefreshActivity<SpiderFriendPresent>{
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.tv_affirm)
    TextView tvAffirm;

    private SpiderFriendAdapter adapter;

    @Override
    public SpiderFriendPresent newP() {
        return new SpiderFriendPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 刷新控件
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);

        adapter = new SpiderFriendAdapter();
        // Tapping a row opens the guest space with that row's member id under the key "memberId".
        // The item is looked up by position when the tap happens, so it reflects whatever data the
        // adapter holds at that moment.
        adapter.setListener(pos -> Router.newIntent(context).to(SpiderGuestSpaceActivity.class).putLong
                ("memberId", adapter.getItem(pos).getMemberId()).launch());
        // Only deletion is acted on here; selection events are ignored on this screen.
        adapter.setFriendListener(new SpiderFriendAdapter.OnFriendListener() {
            @Override
            public void onDeleted(FriendModel item) {
                showDeleteDialog(item);
            }

            @Override
            public void onSelected(FriendModel item) {
                // ignore
            }
        });
        recyclerView.setAdapter(adapter);
        //请求网络数据
        showLoadDialog();
        requestData();
    }

    // 弹出删除对话框
    private void showDeleteDialog(FriendModel item){
        // Confirming shows the loading dialog and sends the delete for this item's member id.
        // Cancel only dismisses the dialog. The dialog is shown with the activity's simple class
        // name as its fragment tag.
        new CommonAlertDialogFragment.Builder(context).setTitle(R.string.delete_spider_guest_friend).setMessage
                (getString(R.string.tip_delete_spider_guest_friend)).setPositiveButtonText(R.string.sure,
                (v) -> {
                    showLoadDialog();
                    getP().deleteFriend(item.getMemberId());
                }).setNegativeButtonText(R.string.cancel, null).create().show(getSupportFragmentManager(),
                getClass().getSimpleName());
    }

    @Override
    protected void requestData() {
        getP().list();
    }

    @OnClick(R.id.iv_add)
    public void add(){
        Router.newIntent(context).to(SpiderFriendAddActivity.class).launch();
    }

    @OnClick(R.id.iv_reduce)
    public void reduce(){
        // Management mode hides add and reduce, shows the confirm text and puts the adapter into
        // management. affirm undoes each of these four steps, so the two methods must stay in
        // step.
        ivAdd.setVisibility(View.GONE);
        ivReduce.setVisibility(View.GONE);
        tvAffirm.setVisibility(View.VISIBLE);
        adapter.setManagement(true);
    }

    @OnClick(R.id.tv_affirm)
    public void affirm(){
        ivAdd.setVisibility(View.VISIBLE);
        ivReduce.setVisibility(View.VISIBLE);
        tvAffirm.setVisibility(View.GONE);
        adapter.setManagement(false);
    }

    public void showList(List<FriendModel> data){
        // The adapter's data is replaced outright, and the empty-contact placeholder is shown or
        // hidden from the adapter's state after the swap.
        adapter.setData(data);
        settingEmptyView(adapter.isEmpty(), R.string.empty_contact, R.mipmap.ic_empty_logo);
    }

    public void deleteSuccess(){
        toast(R.string.remove_success);
        // Page goes back to 1 before reloading, so after a delete the list is fetched again from
        // its first page rather than from wherever paging stood.
        page = 1;
        requestData();
    }
}
