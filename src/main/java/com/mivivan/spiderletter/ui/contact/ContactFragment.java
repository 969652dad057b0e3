/*
 * Hosts the contacts screen as a tab strip over a ViewPager. The first tab is a common list that
 * is always shown, and one tab follows for each circle group fetched through ContactPresent.
 * initData builds the pager with only the common tab and requests the group list. When the stored
 * agreement flag is 1, it also asks for permission to read contacts and imports the phone book on
 * a background thread. The presenter calls back into showList to rebuild the tabs and into
 * importSuccess to save a fingerprint of what was uploaded. A bus event tagged CIRCLE_GROUP
 * triggers a fresh group request.
 */
package com.mivivan.spiderletter.ui.contact;

import android.Manifest;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.mivivan.common.thread.ThreadManager;
import com.mivivan.common.thread.priority.NamedRunnable;
import com.mivivan.common.utils.MD5;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseFragment;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.MyContacts;
import com.mivivan.spiderletter.ui.adapter.ViewPagerStateAdapter;
import com.mivivan.spiderletter.ui.contact.present.ContactPresent;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.utils.ContactUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment<ContactPresent> {
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;

    private ViewPagerStateAdapter adapter;

    /**
     * Kept so that showList can reuse this same instance as the first page every time it rebuilds
     * the tab set, instead of creating a new common list.
     */
    private CommonListFragment commonListFragment;
    @Override
    public ContactPresent newP() {
        return new ContactPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The common list is created once, given the "hasOwner" argument set to true, and added as
        // the only initial page.
        commonListFragment = new CommonListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasOwner", true);
        commonListFragment.setArguments(bundle);
        fragments.add(commonListFragment);
        titles.add(getString(R.string.common_list));
        adapter = new ViewPagerStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tlMenus.setViewPager(viewPager);
        showLoadDialog();
        requestData();
        // 判断是否勾选“我已阅读并同意用户协议和隐私政策”
        if (SharePreferenceUtil.getInt(context, "isAgreement") == 1) {
            // Permission is requested only when the stored "isAgreement" value equals 1; any other
            // value skips the contact import for this start.
            checkPermission();
        }
    }

    /**
     * 读取手机通讯录权限
     */
    private void checkPermission() {
        getRxPermissions().request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            // The loading dialog and the import start only when READ_CONTACTS is granted; a denial
            // ends the chain with nothing shown.
            if (granted) {
                showLoadDialog();
                importContact();
            }
        });
    }

    /**
     * 导入手机通讯录
     */
    private void importContact() {
        ThreadManager.execute(new NamedRunnable("importContact") {
            @Override
            public void execute() {
                List<MyContacts> contacts = ContactUtil.getAllContacts(context);
                // Hashing the JSON of the whole contact list gives a short fingerprint. If it
                // equals the one importSuccess saved under "contacts", the phone book has not
                // changed since the last upload, so the request is skipped and the dialog opened
                // by checkPermission is closed.
                String contactsStr = MD5.getStringMD5(new Gson().toJson(contacts));
                String contactsOldStr = SharePreferenceUtil.getString(context, "contacts");
                if (!contactsStr.equals(contactsOldStr)) {
                    // This runs on the ThreadManager worker, not the main thread.
                    getP().contactsImport(contacts);
                } else {
                    closeLoadDialog();
                }
            }
        });
    }

    @OnClick(R.id.iv_search)
    public void search() {
        Router.newIntent(context)
                .to(SearchContactActivity.class)
                .launch();
    }

    /**
     * 添加朋友：通讯录导入的待添加、待邀请与已处理的朋友，扫一扫和按账号搜索
     */
    @OnClick(R.id.iv_add)
    public void addFriend() {
        Router.newIntent(context)
                .to(AddFriendActivity.class)
                .launch();
    }

    /**
     * Rebuilds the whole tab set: the common list first, then one GroupListFragment per circle
     * carrying that circle's id and name. A null list leaves only the common tab. For example, two
     * circles give three pages, three titles and an offscreen limit of 3, so every page stays
     * alive while the user swipes.
     */
    public void showList(List<CircleGroupModel> list) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(commonListFragment);
        titles.add(getString(R.string.common_list));
        if (list != null) {
            for (CircleGroupModel model : list) {
                GroupListFragment groupListFragment = new GroupListFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("id", model.getId());
                bundle.putString("name", model.getCircleName());
                groupListFragment.setArguments(bundle);
                fragments.add(groupListFragment);
                titles.add(model.getCircleName());
            }
        }
        adapter.setData(fragments, titles);
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tab layout must be refreshed after the adapter changes so that its titles match the
        // new pages.
        tlMenus.notifyDataSetChanged();
    }

    private void requestData() {
        getP().circleGroupList();
    }

    @Override
    public void bindEvent() {
        RxBus.getDefault().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // Only CIRCLE_GROUP events reload the groups; other tags are ignored.
                if (eventBase.getTag() == EventBase.CIRCLE_GROUP) {
                    requestData();
                }
            }
        });
    }

    /**
     * Saves the fingerprint of the uploaded list so that a later import with unchanged contacts
     * skips the upload. It hashes the same Gson JSON form as importContact, so both must serialize
     * the list the same way for the comparison to match.
     */
    public void importSuccess(List<MyContacts> contacts) {
        String contactsStr = MD5.getStringMD5(new Gson().toJson(contacts));
        SharePreferenceUtil.putString(context, "contacts", contactsStr);
        // Posts a MESSAGE_CHANGE event on the bus once the import has been recorded.
        BusProvider.getBus().post(new EventBase(EventBase.MESSAGE_CHANGE));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
