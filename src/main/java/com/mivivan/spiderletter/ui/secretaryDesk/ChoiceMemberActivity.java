/*
 * Collects member ids across tabs, creates a group from the details carried in the launching
 * intent, then invites the chosen members through the messaging SDK and closes. The first tab is
 * the common contact list, and showList, called by the presenter, adds one tab per circle group.
 * sure() merges every tab's selection into memberList. requestCreateGroup, sendInviteMessage and
 * the group notification then share and change that list in that order, so its contents differ at
 * each step.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.provider.InvitationMessage;
import com.mivivan.spiderletter.ui.adapter.ViewPagerStateAdapter;
import com.mivivan.spiderletter.ui.contact.CommonListFragment;
import com.mivivan.spiderletter.ui.contact.GroupListFragment;
import com.mivivan.spiderletter.ui.contact.RecentChatActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.secretaryDesk.present.ChoiceMemberPresent;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ChoiceMemberActivity extends BaseReturnActivity<ChoiceMemberPresent> {
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;

    private List<Fragment> fragments;
    private List<String> titles;
    private ViewPagerStateAdapter adapter;

    private CommonListFragment commonListFragment;

    /**
     * Filled by sure(), then changed by the create request (compere removed) and by the invite
     * step (compere added back). It is null until sure() runs.
     */
    private List<Long> memberList;

    /**
     * Matched in onActivityResult to recognize a return from the recent-chat screen.
     */
    private static final int REQUEST_RECENT_CHAT_CODE = 16;

    @Override
    public ChoiceMemberPresent newP() {
        return new ChoiceMemberPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // Built once and reused by showList, so its selections survive when the tabs are rebuilt.
        commonListFragment = new CommonListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "multipleChoice");
        bundle.putBoolean("isMultipleChoice", true);
        // The fragment also receives the compere id, which is 0 when the extra is absent.
        bundle.putLong("compereMemberId", getIntent().getLongExtra("compereMemberId",0));
        commonListFragment.setArguments(bundle);
        fragments.add(commonListFragment);
        titles.add(getString(R.string.common_list));

        adapter = new ViewPagerStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Keeps every page alive offscreen, so each fragment holds on to its selection while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.setViewPager(viewPager);

        showLoadDialog();
        getP().circleGroupList();
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        showLoadDialog();
        // Recreated on each tap so an earlier selection is not carried over.
        memberList = new ArrayList<>();
        // instantiateItem returns the fragment already attached for each page. Every tab's
        // selection is merged, and an id picked in several tabs is sent once.
        LinkedHashSet<Long> selected = new LinkedHashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, i);
            if (fragment instanceof CommonListFragment) {
                selected.addAll(((CommonListFragment) fragment).getSelectList());
            } else if (fragment instanceof GroupListFragment) {
                selected.addAll(((GroupListFragment) fragment).getSelectList());
            }
        }
        // LinkedHashSet keeps first-seen order, so ids go into the request in tab order with no
        // duplicates.
        memberList.addAll(selected);
        requestCreateGroup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the recent-chat screen also closes this one.
        if (requestCode == REQUEST_RECENT_CHAT_CODE && resultCode == RESULT_OK) {
            Router.pop(context);
        }
    }

    private void requestInviteMembers(GroupModel model) {
        Map<String, Object> map = new HashMap<>();
        long compereMemberId = getIntent().getLongExtra("compereMemberId", 0);
        if (compereMemberId != 0) {
            memberList.remove(compereMemberId);
        }
        map.put("memberIds", TextUtils.join(",", memberList));
        getP().inviteMembers(model.getId(), map);
    }

    private void requestCreateGroup() {
        Map<String, Object> map = new HashMap<>();
        map.put("beginTime", getIntent().getStringExtra("beginTime"));
        long compereMemberId = getIntent().getLongExtra("compereMemberId", 0);
        // A non-zero compere is sent in its own field and removed from memberIds. The primitive
        // long is boxed, so List.remove(Object) runs and removes that id value rather than the
        // element at that index.
        if (compereMemberId != 0) {
            map.put("compereMemberId", compereMemberId);
            memberList.remove(compereMemberId);
        }
        map.put("groupDescription", getIntent().getStringExtra("groupDescription"));
        map.put("groupName", getIntent().getStringExtra("groupName"));
        // Joined with commas; for example, ids 3, 7 and 9 become "3,7,9".
        map.put("memberIds", TextUtils.join(",", memberList));
        String signTime = getIntent().getStringExtra("signTime");
        // signTime is sent only when it is non-empty, while the other keys are put even when their
        // extra is absent; "type" is an int that defaults to 0.
        if (StringUtils.isNotEmpty(signTime)) {
            map.put("signTime", signTime);
        }
        map.put("type", getIntent().getIntExtra("type", 0));
        getP().createGroup(map);
    }

    /**
     * Opens the recent-chat screen for a result, passing the same group details. "type" there
     * carries the selection mode, so the group type is passed as "groupType".
     */
    public void goRecentChat() {
        Router.newIntent(context)
                .to(RecentChatActivity.class)
                .putString("type", "multipleChoice")
                .putBoolean("isMultipleChoice", true)
                .putString("beginTime", getIntent().getStringExtra("beginTime"))
                .putLong("compereMemberId", getIntent().getLongExtra("compereMemberId", 0))
                .putString("groupDescription", getIntent().getStringExtra("groupDescription"))
                .putString("groupName", getIntent().getStringExtra("groupName"))
                .putString("signTime", getIntent().getStringExtra("signTime"))
                .putInt("groupType", getIntent().getIntExtra("type", 0))
                .requestCode(REQUEST_RECENT_CHAT_CODE)
                .launch();
    }

    /**
     * Rebuilds the tabs with the common list first, then one tab per circle group titled by its
     * circle name. A null list leaves only the common tab.
     */
    public void showList(List<CircleGroupModel> data) {
        fragments.clear();
        titles.clear();
        fragments.add(commonListFragment);
        titles.add(getString(R.string.common_list));

        if (data != null) {
            for (CircleGroupModel groupModel : data) {
                GroupListFragment groupListFragment = new GroupListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "multipleChoice");
                bundle.putBoolean("isMultipleChoice", true);
                bundle.putLong("id", groupModel.getId());
                bundle.putString("name", groupModel.getCircleName());
                bundle.putLong("compereMemberId", getIntent().getLongExtra("compereMemberId",0));
                groupListFragment.setArguments(bundle);
                fragments.add(groupListFragment);
                titles.add(groupModel.getCircleName());
            }
        }
        // The adapter, the offscreen limit and the tab strip are all refreshed so the new tab
        // count takes effect in each of them.
        adapter.setData(fragments, titles);
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.notifyDataSetChanged();
    }

    /**
     * Called by the presenter once the group exists, and sends invitations for the new group.
     */
    public void createSuccess(GroupModel data) {
        sendInviteMessage(data);
    }

    /**
     * Sends invitations for the group passed in the "data" extra rather than a newly created one.
     */
    public void inviteSuccess() {
        sendInviteMessage((GroupModel) getIntent().getSerializableExtra("data"));
    }

    private void sendInviteMessage(GroupModel data) {
        // The group name serves as both push content and push data for every invitation.
        String pushContent = data.getGroupName();
        String pushData = data.getGroupName();

        InvitationMessage invitationMessage = InvitationMessage.obtain(
                String.valueOf(data.getId()),
                data.getGroupName(),
                String.valueOf(data.getType()),
                data.getBeginTime(),
                data.getSignTime());

        long compereMemberId = getIntent().getLongExtra("compereMemberId", 0);
        long currentUserId = SharePreferenceUtil.getLong(context, "userId");
        // The compere was removed from memberList for the request and is added back here so it
        // also gets an invitation, unless it is the signed-in user. For example, with compere 5
        // and user 2, id 5 is invited; with compere 2 and user 2, it is not.
        if (compereMemberId != 0 && compereMemberId != currentUserId) {
            memberList.add(compereMemberId);
        }
        // Each member gets a separate private message carrying the group's id, name, type, begin
        // time and sign time.
        for (Long userId : memberList) {
            Message message = Message.obtain(
                    String.valueOf(userId),
                    Conversation.ConversationType.PRIVATE,
                    invitationMessage);
            RongIM.getInstance().sendMessage(message, pushContent, pushData, null);
        }

        sentInviteNotification(data);
    }

    private void sentInviteNotification(GroupModel data) {
        UserInfo operatorInfo = RongUserInfoManager.getInstance().getCurrentUserInfo();
        // Without the current user's info no group notification is sent, but the event is still
        // posted and the screen still closes.
        if (operatorInfo == null) {
            BusProvider.getBus().post(new EventBase(EventBase.CREATE_GROUP));
            Router.pop(context);
            return;
        }
        String groupId = String.valueOf(data.getId());
        Map<String, Object> extra = new HashMap<>();
        // This map is serialized to JSON as the notification's data, naming the operator and the
        // added members.
        extra.put("operatorNickname", operatorInfo.getName());
        // targetUserIds
        extra.put("targetUserIds", memberList);
        // targetUserDisplayNames
        extra.put("targetUserDisplayNames", getDisplayNames());

        String message = getString(R.string.add_group_member);
        // "Add" is the notification's operation name, and the localized text is used as both push
        // content and push data.
        GroupNotificationMessage groupMessage =
                GroupNotificationMessage.obtain(operatorInfo.getUserId(), "Add", new Gson().toJson(extra), message);
        Message notification =
                Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
        RongIM.getInstance().sendMessage(notification, message, message, null);

        // CREATE_GROUP is posted on the bus before closing, on this path as on the early-return
        // path.
        BusProvider.getBus().post(new EventBase(EventBase.CREATE_GROUP));
        Router.pop(context);
    }

    private List<String> getDisplayNames() {
        List<String> names = new ArrayList<>();
        for (long userId : memberList) {
            UserInfo userInfo =
                    RongUserInfoManager.getInstance().getUserInfo(String.valueOf(userId));
            // Members with no user info returned are skipped, so this list can be shorter than
            // memberList and its positions need not line up with it.
            if (userInfo != null) {
                names.add(userInfo.getName());
            }
        }
        return names;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_member;
    }
}
