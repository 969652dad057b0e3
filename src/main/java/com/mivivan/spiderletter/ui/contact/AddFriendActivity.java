/*
 * Shows the add-friend screen: a list of friend requests that the presenter loads on every resume,
 * plus entries for scanning a code and searching. When a stored agreement flag is set and the
 * contacts permission is granted, it reads the device contacts on a background thread. It passes
 * them to the presenter only if their MD5 hash differs from the one saved after the last import.
 * importSuccess saves the new hash, posts a MESSAGE_CHANGE event on the shared bus and reloads the
 * request list.
 */
package com.mivivan.spiderletter.ui.contact;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.mivivan.common.thread.ThreadManager;
import com.mivivan.common.thread.priority.NamedRunnable;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.MD5;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.model.MyContacts;
import com.mivivan.spiderletter.model.NewOrAddFriendModel;
import com.mivivan.spiderletter.ui.adapter.AddFriendAdapter;
import com.mivivan.spiderletter.ui.contact.present.AddFriendPresent;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.home.ScanActivity;
import com.mivivan.spiderletter.utils.ContactUtil;

import java.util.List;

public class AddFriendActivity extends BaseReturnRefreshActivity<AddFriendPresent> {
    @BindView(R.id.tv_scan)
    TextView mTvScan;

    AddFriendAdapter adapter;

    @Override
    public AddFriendPresent newP() {
        return new AddFriendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.add_friend);
        // Requests are shown in one unpaged list, so only pull-to-refresh stays enabled.
        srlRefresh.setEnableLoadMore(false);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new AddFriendAdapter();
        recyclerView.setAdapter(adapter);

        showLoadDialog();
        // The permission request and the contact import happen only when the stored "isAgreement"
        // value is exactly 1; any other stored value skips them for this visit.
        if (SharePreferenceUtil.getInt(context, "isAgreement") == 1) {
            checkPermission();
        }
    }

    private void checkPermission() {
        getRxPermissions()
                .request(Manifest.permission.READ_CONTACTS)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        importContact();
                    }
                });
    }

    private void importContact() {
        ThreadManager.execute(new NamedRunnable("importContact") {
            @Override
            public void execute() {
                // This runs off the main thread, and the presenter call below is made from the
                // same worker thread.
                List<MyContacts> list = ContactUtil.getAllContacts(context);
                // The contact list is serialised to JSON and hashed, so an unchanged address book
                // gives the same string that importSuccess saved and no upload is made.
                String md5 = MD5.getStringMD5(new Gson().toJson(list));
                if (!md5.equals(SharePreferenceUtil.getString(context, "contacts"))) {
                    getP().contactsImport(list);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData does not load the list; this call loads it on first display and again whenever
        // the screen returns to the foreground, such as after ScanActivity or SearchAddActivity
        // closes.
        requestData();
    }

    @Override
    protected void requestData() {
        getP().newOrAddFriendList();
    }

    @OnClick({R.id.tv_scan})
    public void scan() {
        // A second tap within the helper's window is ignored, so only one ScanActivity is
        // launched.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_scan)) {
            goScan();
        }
    }

    /**
     * 扫一扫
     */
    private void goScan() {
        Router.newIntent(context)
                .to(ScanActivity.class)
                .launch();
    }

    @OnClick({R.id.iv_search})
    public void search() {
        if (!ButtonUtils.isFastDoubleClick(R.id.iv_search)) {
            Router.newIntent(context)
                    .to(SearchAddActivity.class)
                    .launch();
        }
    }

    /**
     * The adapter data is built in three groups: pending invites replace the current data, then
     * pending adds and processed entries are appended. Each group is tagged with its own status
     * code before it is added. A null model keeps whatever is shown and only refreshes the empty
     * view.
     */
    public void showData(NewOrAddFriendModel model) {
        if (model != null) {
            for (FriendModel friendModel : model.getPendingInviteFriends()) {
                friendModel.setStatus(4);
            }
            adapter.setData(model.getPendingInviteFriends());
            for (FriendModel friendModel : model.getPendingAddFriends()) {
                friendModel.setStatus(1);
            }
            adapter.appendData(model.getPendingAddFriends());
            for (FriendModel friendModel : model.getProcessedFriends()) {
                friendModel.setStatus(5);
            }
            adapter.appendData(model.getProcessedFriends());
        }

        showEmpty();
    }

    private void showEmpty() {
        settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
    }

    public void importSuccess(List<MyContacts> list) {
        // The list is hashed the same way as in importContact, so the stored value matches the
        // next read of an unchanged address book.
        String md5 = MD5.getStringMD5(new Gson().toJson(list));
        SharePreferenceUtil.putString(context, "contacts", md5);

        // Subscribers such as CommonListFragment refresh their new-friend badge when they receive
        // this event.
        BusProvider.getBus().post(new EventBase(EventBase.MESSAGE_CHANGE));
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend;
    }
}
