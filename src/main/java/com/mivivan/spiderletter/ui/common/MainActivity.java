package com.mivivan.spiderletter.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;

import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.model.GroupDetailModel;
import com.mivivan.spiderletter.model.UnReadCountModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.LoginActivity;
import com.mivivan.spiderletter.ui.common.present.MainPresent;
import com.mivivan.spiderletter.ui.contact.ContactFragment;
import com.mivivan.spiderletter.ui.conversation.ConversationListFragment;
import com.mivivan.spiderletter.ui.home.HomeFragment;
import com.mivivan.spiderletter.ui.mine.MineFragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * The main shell: four tabs (home, conversations, contacts, mine), the IM connection with the
 * stored imToken, the IM user and group info filled from the server, and the unread badges.
 */
public class MainActivity extends BaseActivity<MainPresent> {

    @BindView(R.id.tv_tab_home)
    TextView mTvTabHome;
    @BindView(R.id.tv_tab_conversation)
    TextView mTvTabConversation;
    @BindView(R.id.tv_tab_contact)
    TextView mTvTabContact;
    @BindView(R.id.tv_tab_mine)
    TextView mTvTabMine;
    @BindView(R.id.tv_conversation_num)
    TextView mTvConversationNum;
    @BindView(R.id.tv_contact_dot)
    TextView mTvContactDot;
    @BindView(R.id.tv_mine_num)
    TextView mTvMineNum;

    private TextView[] tabs;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Clears the session (token, user id, IM token, cached user), leaves the IM and opens the login
     * screen as the only one. isUser false means the token expired, which is told by a toast.
     */
    public static void logout(Context context, boolean isUser) {
        SharePreferenceUtil.remove(context, "X-Access-Token");
        SharePreferenceUtil.remove(context, "userId");
        SharePreferenceUtil.remove(context, "imToken");
        ACache.get(context).put("userInfo", null);
        RongIM.getInstance().logout();
        if (!isUser) {
            ToastManager.showToastInCenter(context, R.string.login_expired);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresent newP() {
        return new MainPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tabs = new TextView[]{mTvTabHome, mTvTabConversation, mTvTabContact, mTvTabMine};
        // The IM asks for users and groups it does not know; the answers arrive later through
        // cacheUser and cacheGroup.
        RongIM.setUserInfoProvider(userId -> {
            getP().userInfo(Long.parseLong(userId));
            return null;
        }, true);
        RongIM.setGroupInfoProvider(groupId -> {
            getP().groupInfo(Long.parseLong(groupId));
            return null;
        }, true);
        RongIM.connect(SharePreferenceUtil.getString(context, "imToken"), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                XLog.d(TAG, "IM connected: " + userId);
                // Asks for the current user's info now: the group notices the app sends need it cached.
                RongUserInfoManager.getInstance().getUserInfo(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                XLog.e(TAG, "IM connect failed: " + errorCode);
            }
        });
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().secretaryUnReadCount();
        getP().hasNewMessage();
        getP().noteUnReadCount();
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_conversation, R.id.tv_tab_contact, R.id.tv_tab_mine})
    public void switchTab(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                selectTab(i);
            }
        }
    }

    /**
     * Each tab's fragment is made on its first selection and kept; the others are hidden.
     */
    private void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_content, newTab(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ConversationListFragment();
            case 2:
                return new ContactFragment();
            default:
                return new MineFragment();
        }
    }

    public void cacheUser(UserInfoModel user) {
        if (user != null) {
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(user.getId()),
                    user.getShowName(), Uri.parse(user.getAvatar() == null ? "" : user.getAvatar())));
        }
    }

    public void cacheGroup(GroupDetailModel group) {
        if (group != null) {
            RongUserInfoManager.getInstance().refreshGroupInfoCache(new Group(String.valueOf(group.getGroupId()),
                    group.getGroupName(), null));
        }
    }

    /** New friend requests: a dot on the contacts tab. */
    public void hasNewMessage(Boolean hasNew) {
        mTvContactDot.setVisibility(Boolean.TRUE.equals(hasNew) ? View.VISIBLE : View.GONE);
    }

    /** Unread notes: a count on the mine tab. */
    public void noteUnReadCount(Integer count) {
        showNum(mTvMineNum, count == null ? 0 : count);
    }

    /** Unread little-secretary messages: a count on the conversation tab. */
    public void secretaryUnReadCount(UnReadCountModel model) {
        showNum(mTvConversationNum, model == null ? 0 : model.getUnReadNum());
    }

    private void showNum(TextView view, int num) {
        view.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        view.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Override
    protected void onDestroy() {
        // The providers call this screen's present, so they go with it.
        RongIM.setUserInfoProvider(null, true);
        RongIM.setGroupInfoProvider(null, true);
        super.onDestroy();
    }
}
