/*
 * Drives the secretary desk's group and event screens end to end under Robolectric, against the
 * `server` object from `AppTestBase`, whose `Groups` area and state the tests seed directly and
 * read back after each UI action. A typical test builds groups with `group(...)`, opens the desk
 * from `MainActivity` or a group's settings through its chat, and taps through the chain of
 * activities that `next(...)` hands over one by one. Each test then checks both the screens and
 * the server records (members, names, times, flags), plus the IM messages that `last` and
 * `history` return. Screens load asynchronously, so every read of loaded data sits behind
 * `waitUntil` polling. The helpers at the end find rows by their text, answer dialogs, and feed
 * activity results back by hand.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.AppTestBase;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.provider.GroupInviteMessage;
import com.mivivan.spiderletter.provider.InvitationMessage;
import com.mivivan.spiderletter.ui.adapter.ViewPagerStateAdapter;
import com.mivivan.spiderletter.ui.chat.ChatActivity;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.contact.CommonListFragment;
import com.mivivan.spiderletter.ui.contact.GroupListFragment;
import com.mivivan.spiderletter.ui.contact.RecentChatActivity;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.widget.CommonInputDialog;
import com.mivivan.spiderletter.widget.SecretaryDeskSignDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;
import server.Contacts;
import server.Groups;
import server.User;

/** The secretary desk's group and event jobs, from the home tab's entry. */
public class SecretaryDeskJobsTest extends AppTestBase {

    /**
     * The signed-in user for most tests; `b` and `c` are its two friends, and each test makes them
     * owners, members or invitees as it needs.
     */
    private User a;
    private User b;
    private User c;
    /**
     * Handle on the server's group records, read after UI actions to see what the app actually
     * sent.
     */
    private Groups groups;

    /**
     * Creates `b` and `c`, signs in as `a`, then befriends `a` with both, setting `commonUseFlag`
     * to 1 on each returned friendship record.
     */
    @Before
    public void users() {
        agreed();
        groups = server.area(Groups.class);
        b = server.state.addUser("bob01", "13800000002", "abc12345", "小白");
        c = server.state.addUser("cat01", "13800000003", "abc12345", "小茶");
        a = signedIn("amy01", "13800000001", "小安");
        server.state.befriend(a.id, b.id).commonUseFlag = 1;
        server.state.befriend(a.id, c.id).commonUseFlag = 1;
    }

    /**
     * Owner `b` makes a type 0 group with `a` as a member, and `a` makes its own type 2 group
     * starting in three days; the test then checks the desk's sections, unread dot, expansion and
     * the jump into the chat.
     */
    @Test
    public void hubListsGroupsByTypeWithUnreadAndOpensTheChat() {
        Groups.Group reading = group(b, 0, 0, "读书会", a);
        group(a, 2, 3, "春游", b);
        MainActivity main = launch(MainActivity.class);
        // The desk is opened only once the home badge reads 1, so its sections are loaded after
        // that unread count exists.
        waitUntil(() -> "1".equals(text(main, R.id.tv_unread_num)));
        SecretaryDeskActivity desk = desk(main);
        RecyclerView sections = desk.findViewById(R.id.rv_list);
        // The desk's outer list has eight section rows; sections 0 and 2 are the ones used here.
        assertEquals(8, sections.getAdapter().getItemCount());
        // collapsed sections list only groups with unread notices: 读书会, not my own 春游
        RecyclerView chats = section(sections, 0);
        assertEquals(1, chats.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rowNamed(chats, "读书会").findViewById(R.id.v_point).getVisibility());
        // Section 2 is collapsed and `a`'s own group there has no unread notice, so it shows no
        // rows.
        assertEquals(0, section(sections, 2).getAdapter().getItemCount());
        // Tapping the section row expands it; `rowNamed` throws when the name is absent, so the
        // next line is an assertion in itself.
        click(row(sections, 2));
        rowNamed(section(sections, 2), "春游");

        click(rowNamed(chats, "读书会"));
        ChatActivity chat = next(ChatActivity.class);
        // The chat is keyed by the group id as a string, not by the group name.
        assertEquals(String.valueOf(reading.id), chat.getIntent().getStringExtra("targetId"));
        Groups.Member me = reading.members.get(a.id);
        // Polls the server's member record until opening the chat has cleared `a`'s unread count
        // and marked `a` as signed in.
        waitUntil(() -> me.unread == 0 && me.signedIn);
    }

    /**
     * The header's `iv_remove` switches section 0 into manage mode, which shows a delete button on
     * each row; confirming removes `a` on the server, and the section then reloads empty.
     */
    @Test
    public void hubManageModeQuitsAGroup() {
        Groups.Group reading = group(b, 0, 0, "读书会", a);
        reading.members.get(a.id).signedIn = true;
        SecretaryDeskActivity desk = desk(launch(MainActivity.class));
        RecyclerView sections = desk.findViewById(R.id.rv_list);
        click(row(sections, 0).findViewById(R.id.iv_remove));
        View delete = rowNamed(section(sections, 0), "读书会").findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        confirm(desk);
        waitUntil(() -> !reading.members.containsKey(a.id));
        waitUntil(() -> section(sections, 0).getAdapter().getItemCount() == 0);
    }

    /**
     * Walks the whole creation chain: name and explanation, the notice screen, then member choice;
     * confirming finishes all three screens.
     */
    @Test
    public void createAGroupWithMembersFromTheTab() throws Exception {
        SecretaryDeskActivity desk = desk(launch(MainActivity.class));
        RecyclerView sections = desk.findViewById(R.id.rv_list);
        click(row(sections, 0).findViewById(R.id.iv_new));
        CreateSecretaryDeskActivity first = next(CreateSecretaryDeskActivity.class);
        type(first, R.id.et_name, "周末聚会");
        type(first, R.id.et_explain, "老同学");
        click(first, R.id.btn_next);
        CreateNoticeActivity notice = next(CreateNoticeActivity.class);
        click(notice, R.id.tv_publish);
        ChoiceMemberActivity choice = next(ChoiceMemberActivity.class);
        click(rowNamed(contacts(choice), "小白"));
        click(choice, R.id.tv_sure);
        waitUntil(choice::isFinishing);
        // Only `choice` is waited for; `notice` and `first` must already be finishing by then, so
        // they close together with it.
        assertTrue(notice.isFinishing() && first.isFinishing());

        // No groups exist before this test, so the first value is the newly created group.
        Groups.Group g = groups.groups.values().iterator().next();
        assertEquals("周末聚会", g.groupName);
        assertEquals("老同学", g.groupDescription);
        assertEquals(Set.of(a.id, b.id), g.members.keySet());
        // the desk reloaded: the new group is in its section
        waitUntil(() -> {
            click(row(sections, 0));
            return section(sections, 0).getAdapter().getItemCount() == 1;
        });
        rowNamed(section(sections, 0), "周末聚会");
        // the member got the invitation and the group's notice
        InvitationMessage invitation = (InvitationMessage) last(b, Conversation.ConversationType.PRIVATE, a.id).getContent();
        assertEquals(String.valueOf(g.id), invitation.getGroupId());
        // The Add notice lists only the invited member `b`, not the creator `a`.
        assertEquals("[" + b.id + "]", added(b, g).getJSONArray("targetUserIds").toString());
    }

    /**
     * Puts `c` into a circle owned by `a`, so member choice shows a second tab; `b` is picked in
     * the first tab and `c` in the second, and both must reach the server.
     */
    @Test
    public void membersPickedInTwoTabsAllJoinTheGroup() {
        // A fresh id serves as both the map key and the circle's own id.
        long circle = server.state.nextId();
        server.area(Contacts.class).circles.put(circle, new Contacts.Circle(circle, a.id, "同学", 0));
        server.state.befriend(a.id, c.id).circleId = circle;
        SecretaryDeskActivity desk = desk(launch(MainActivity.class));
        click(row(desk.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_new));
        CreateSecretaryDeskActivity first = next(CreateSecretaryDeskActivity.class);
        type(first, R.id.et_name, "周末聚会");
        type(first, R.id.et_explain, "老同学");
        click(first, R.id.btn_next);
        click(next(CreateNoticeActivity.class), R.id.tv_publish);
        ChoiceMemberActivity choice = next(ChoiceMemberActivity.class);
        click(rowNamed(contacts(choice), "小白"));
        ViewPager pager = choice.findViewById(R.id.vp_content);
        // The pager gets its second page only after the circles load, hence the wait before
        // switching to it.
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        // Runs pending work so the page-1 fragment has created its view before `getView()` is
        // called on it.
        idle();
        RecyclerView classmates = ((GroupListFragment) ((ViewPagerStateAdapter) pager.getAdapter()).getItem(1)).getView().findViewById(R.id.rv_list);
        waitUntil(() -> classmates.getAdapter().getItemCount() == 1);
        click(rowNamed(classmates, "小茶"));
        click(choice, R.id.tv_sure);
        waitUntil(choice::isFinishing);
        assertEquals(Set.of(a.id, b.id, c.id), groups.groups.values().iterator().next().members.keySet());
    }

    /**
     * Creates a type 2 event from section 2, with an anchor, a begin time a year later than
     * offered and a sign time as offered, then picks a member from recent chats rather than from
     * contacts.
     */
    @Test
    public void createAnEventWithAnchorAndTimesFromRecentChats() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // an earlier chat with 小茶, whose name the app has seen
        RongIMClient.getInstance().sendMessage(Message.obtain(String.valueOf(c.id), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("你好")), null, null, null);
        waitUntil(() -> RongUserInfoManager.getInstance().getUserInfo(String.valueOf(c.id)) != null);
        SecretaryDeskActivity desk = desk(main);
        click(row(desk.findViewById(R.id.rv_list), 2).findViewById(R.id.iv_new));
        CreateSecretaryDeskActivity first = next(CreateSecretaryDeskActivity.class);
        type(first, R.id.et_name, "秋游");
        type(first, R.id.et_explain, "全班");
        click(first, R.id.btn_next);
        CreateNoticeActivity notice = next(CreateNoticeActivity.class);
        // Publishing stays disabled until the anchor and times are set.
        assertFalse(notice.findViewById(R.id.tv_publish).isEnabled());
        click(notice, R.id.ll_anchor);
        SelectFriendActivity anchor = next(SelectFriendActivity.class);
        click(rowNamed(contacts(anchor), "小白"));
        // Robolectric does not carry results between activities, so the picker's result intent is
        // delivered to `notice` by hand.
        shadowOf(notice).receiveResult(anchor.getIntent(), Activity.RESULT_OK, shadowOf(anchor).getResultIntent());
        assertEquals("小白", text(notice, R.id.tv_anchor));
        click(notice, R.id.ll_begin_time);
        // Begin time gets one year added and sign time none, so the sign time ends up earlier, as
        // asserted further down.
        pickTime(1);
        click(notice, R.id.ll_sign_time);
        pickTime(0);
        click(notice, R.id.tv_publish);
        ChoiceMemberActivity choice = next(ChoiceMemberActivity.class);
        // Called only for its wait: the contact list must be loaded before the recent-chat entry
        // inside that fragment is tapped.
        contacts(choice);
        click(contactFragment(choice).getView().findViewById(R.id.tv_recent_chat));
        RecentChatActivity recent = next(RecentChatActivity.class);
        click(rowNamed(recent.findViewById(R.id.rv_list), "小茶"));
        click(recent, R.id.tv_operate);
        waitUntil(recent::isFinishing);
        // Only the result code is passed back; no data intent is handed over.
        shadowOf(choice).receiveResult(recent.getIntent(), shadowOf(recent).getResultCode(), null);
        assertTrue(choice.isFinishing() && notice.isFinishing() && first.isFinishing());

        Groups.Group g = groups.groups.values().iterator().next();
        assertEquals(2, g.type);
        // The anchor picked on the notice screen becomes the group's compere, and also joins as a
        // member.
        assertEquals(b.id, g.compereMemberId);
        assertEquals(Set.of(a.id, b.id, c.id), g.members.keySet());
        assertTrue(g.signTime.compareTo(g.beginTime) < 0);
        InvitationMessage invitation = (InvitationMessage) last(c, Conversation.ConversationType.PRIVATE, a.id).getContent();
        assertEquals(g.beginTime, invitation.getBeginTime());
        assertTrue(last(b, Conversation.ConversationType.PRIVATE, a.id).getContent() instanceof InvitationMessage);
        // The Add notice seen by `c` lists `c` first and then the anchor `b`, in that order.
        assertEquals("[" + c.id + "," + b.id + "]", added(c, g).getJSONArray("targetUserIds").toString());
    }

    /**
     * Owner `a` changes the group's settings one after another; each step waits for the screen to
     * show the new value before moving on.
     */
    @Test
    public void settingsRenameNicknameGiftOfficeAndAnnouncement() throws Exception {
        Groups.Group g = group(a, 0, 0, "读书会", b);
        PreparatoryOfficeActivity office = office(g);
        assertEquals("读书会", text(office, R.id.tv_name));
        click(office, R.id.ll_name);
        input(office, "诗社");
        waitUntil(() -> "诗社".equals(text(office, R.id.tv_name)));
        assertEquals("诗社", g.groupName);
        // A rename also posts a group notification whose operation is Rename and whose JSON data
        // holds the new name.
        GroupNotificationMessage rename = (GroupNotificationMessage) last(a, Conversation.ConversationType.GROUP, g.id).getContent();
        assertEquals("Rename", rename.getOperation());
        assertEquals("诗社", new JSONObject(rename.getData()).getString("targetGroupName"));

        click(office, R.id.ll_nickname);
        input(office, "安安");
        waitUntil(() -> "安安".equals(text(office, R.id.tv_nickname)));

        click(office, R.id.ll_gift_office);
        SelectMemberActivity pick = next(SelectMemberActivity.class);
        // The picker lists both members, owner included, before `b` is chosen.
        waitUntil(() -> ((RecyclerView) pick.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 2);
        click(rowNamed(pick.findViewById(R.id.rv_list), "小白"));
        shadowOf(office).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // `cashGiftId` is compared with `==` against a `long` id, so this is a value comparison.
        waitUntil(() -> g.cashGiftId == b.id);
        waitUntil(() -> "小白".equals(text(office, R.id.tv_gift_office)));

        click(office, R.id.ll_announcement);
        GroupAnnouncementActivity announcement = next(GroupAnnouncementActivity.class);
        type(announcement, R.id.et_announcement, "周六下午三点");
        click(announcement, R.id.tv_confirm);
        waitUntil(announcement::isFinishing);
        assertEquals("周六下午三点", g.announcement);
        // After these changes the other member's server-side unread count is expected to be
        // exactly 3.
        assertEquals(3, g.members.get(b.id).unread);
    }

    /**
     * Switches do-not-disturb on and reads the status back from the IM client, then clears the
     * history and dismisses the group, each behind a confirm dialog.
     */
    @Test
    public void settingsDoNotDisturbClearHistoryAndDismiss() {
        Groups.Group g = group(a, 0, 0, "读书会", b);
        PreparatoryOfficeActivity office = office(g);
        RongIMClient.getInstance().sendMessage(Message.obtain(String.valueOf(g.id), Conversation.ConversationType.GROUP,
                TextMessage.obtain("大家好")), null, null, null);
        click(office, R.id.sv_message);
        assertTrue(((Switch) office.findViewById(R.id.sv_message)).isChecked());
        // A one-slot array lets the callback lambda store its value; the check reads it right
        // after the call returns.
        Conversation.ConversationNotificationStatus[] status = new Conversation.ConversationNotificationStatus[1];
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, String.valueOf(g.id),
                result(s -> status[0] = s));
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, status[0]);

        click(office, R.id.ll_clear);
        confirm(office);
        // History must be empty even though a message was sent right after the settings opened.
        assertTrue(history(a, Conversation.ConversationType.GROUP, g.id).isEmpty());

        click(office, R.id.btn_dismiss);
        confirm(office);
        waitUntil(office::isFinishing);
        assertFalse(groups.groups.containsKey(g.id));
    }

    /**
     * `a` is a plain member of `b`'s group: the admin rows are hidden or inert in the UI, and the
     * server refuses the same actions with one shared message.
     */
    @Test
    public void memberQuitsAndAdminOnlyActionsAreRefused() {
        Groups.Group g = group(b, 0, 0, "读书会", a, c);
        g.members.get(a.id).signedIn = true;
        PreparatoryOfficeActivity office = office(g);
        assertEquals(View.GONE, office.findViewById(R.id.btn_dismiss).getVisibility());
        assertEquals(View.GONE, office.findViewById(R.id.ll_manager).getVisibility());
        // a plain member's taps on the admin rows do nothing
        click(office, R.id.ll_name);
        click(office, R.id.ll_gift_office);
        click(office, R.id.ll_announcement);
        // A null here means none of the three taps started an activity, and the next check means
        // none showed a dialog fragment.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(office.getSupportFragmentManager().getFragments().isEmpty());
        // and the server refuses them too
        assertEquals("只有管理员可以操作", Api.getService().editGroup(g.id, Map.of("groupName", "诗社")).blockingFirst().message);
        assertEquals("只有管理员可以操作", Api.getService().groupRemoveMember(g.id, String.valueOf(c.id)).blockingFirst().message);
        assertEquals("只有管理员可以操作", Api.getService().dismissGroup(g.id).blockingFirst().message);
        assertEquals("读书会", g.groupName);
        // Group name and member count are unchanged after the refusals.
        assertEquals(3, g.members.size());

        click(office, R.id.btn_quit);
        confirm(office);
        waitUntil(office::isFinishing);
        assertFalse(g.members.containsKey(a.id));
        // the owner dismisses instead of quitting
        signIn(b);
        assertEquals("群主不能退出，请解散该群", Api.getService().quitGroup(g.id).blockingFirst().message);
    }

    /**
     * `c` is renamed before the picker loads, so the row, the Add notice and its display names all
     * use the new nickname.
     */
    @Test
    public void inviteFriendsIntoAnEventNotYetBegun() throws Exception {
        c.nickName = "Tea Cup";
        Groups.Group g = group(a, 2, 3, "春游", b);
        PreparatoryOfficeActivity office = office(g);
        click(office, R.id.ll_invite);
        SelectFriendActivity select = next(SelectFriendActivity.class);
        // Picking a friend here finishes the picker without any confirm step.
        click(rowNamed(contacts(select), "Tea Cup"));
        waitUntil(select::isFinishing);
        assertTrue(g.members.containsKey(c.id));
        // After the invite, the app opens the private chat with the invitee.
        assertEquals(String.valueOf(c.id), next(ChatActivity.class).getIntent().getStringExtra("targetId"));
        GroupInviteMessage invite = (GroupInviteMessage) last(c, Conversation.ConversationType.PRIVATE, a.id).getContent();
        assertEquals(String.valueOf(g.id), invite.getGroupId());
        JSONObject notice = added(c, g);
        assertEquals("[" + c.id + "]", notice.getJSONArray("targetUserIds").toString());
        assertEquals("[\"Tea Cup\"]", notice.getJSONArray("targetUserDisplayNames").toString());
    }

    /**
     * An event that began a day ago refuses invites in both the UI and the API, while a type 0
     * group created thirty days ago still allows them.
     */
    @Test
    public void invitationsEndOnceTheEventHasBegun() {
        Groups.Group begun = group(a, 2, -1, "春游", b);
        PreparatoryOfficeActivity office = office(begun);
        click(office, R.id.ll_invite);
        assertEquals("活动已开始，不能再邀请", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("活动已开始，不能再邀请",
                Api.getService().inviteMemberIntoGroup(begun.id, Map.of("memberIds", c.id)).blockingFirst().message);
        // a plain group never closes
        click(office(group(a, 0, -30, "读书会", b)), R.id.ll_invite);
        next(SelectFriendActivity.class);

        // the invitation bubble of the begun event shows it expired and opens nothing
        RongIMClient.getInstance().sendMessage(Message.obtain(String.valueOf(b.id), Conversation.ConversationType.PRIVATE,
                InvitationMessage.obtain(String.valueOf(begun.id), "春游", "2", begun.beginTime, null)), null, null, null);
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, b.id);
        View bubble = bubble(chat);
        assertEquals("活动邀请已过期", text(bubble, R.id.tv_name));
        click(bubble);
        assertTrue(chat.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SecretaryDeskSignDialog));
    }

    /**
     * Four members fill four tiles, and the fifth tile opens member removal; that list shows three
     * rows because the owner is left out.
     */
    @Test
    public void memberGridRemovesMembersAndMakesAManager() {
        User d = server.state.addUser("dan01", "13800000004", "abc12345", "小丁");
        Groups.Group g = group(a, 0, 0, "读书会", b, c, d);
        PreparatoryOfficeActivity office = office(g);
        click(office, R.id.tv_look_more);
        GroupMemberActivity grid = next(GroupMemberActivity.class);
        RecyclerView tiles = grid.findViewById(R.id.rv_list);
        waitUntil(() -> tiles.getAdapter().getItemCount() == 5);
        click(row(tiles, 4));
        RemoveMemberActivity remove = next(RemoveMemberActivity.class);
        RecyclerView list = remove.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        click(rowNamed(list, "小白"));
        click(remove, R.id.tv_confirm);
        // The shrinking list confirms the removal reached the server and the list reloaded.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Set.of(a.id, c.id, d.id), g.members.keySet());

        click(office, R.id.ll_manager);
        AuthorizedManagerActivity manager = next(AuthorizedManagerActivity.class);
        RecyclerView candidates = manager.findViewById(R.id.rv_list);
        // After `b` is removed, the manager candidates are `c` and `d`, the non-owner members.
        waitUntil(() -> candidates.getAdapter().getItemCount() == 2);
        click(rowNamed(candidates, "小茶"));
        waitUntil(manager::isFinishing);
        // The manager id is kept in the field named `mangeMemberId`.
        assertEquals(c.id, g.mangeMemberId);
    }

    /**
     * Two invitations by member `b` into a type 1 meeting stay pending until the owner acts; the
     * owner then passes one and rejects the other.
     */
    @Test
    public void attendanceApprovalPassesAndRejects() {
        User d = server.state.addUser("dan01", "13800000004", "abc12345", "小丁");
        Groups.Group meeting = group(a, 1, 3, "年会", b);
        groups.invite(server.state, meeting, b.id, c.id);
        groups.invite(server.state, meeting, b.id, d.id);
        // The invites alone do not add anyone; both invitees wait for approval.
        assertEquals(Set.of(a.id, b.id), meeting.members.keySet());
        ChatActivity chat = chat(Conversation.ConversationType.GROUP, meeting.id);
        // The approval bar in the group chat appears only once pending requests have loaded.
        waitUntil(() -> chat.findViewById(R.id.ll_approval).getVisibility() == View.VISIBLE);
        click(chat, R.id.ll_approval);
        AttendanceApprovalActivity approval = next(AttendanceApprovalActivity.class);
        RecyclerView list = approval.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Rows are matched by their `tv_info` text, because both requests share the same group
        // name.
        click(rowNamed(list, "小白邀请小茶参加", R.id.tv_info).findViewById(R.id.tv_pass));
        waitUntil(() -> meeting.members.containsKey(c.id));
        // A passed request hides its pass button, and its status text is checked further down.
        waitUntil(() -> rowNamed(list, "小白邀请小茶参加", R.id.tv_info).findViewById(R.id.tv_pass).getVisibility() == View.GONE);
        click(rowNamed(list, "小白邀请小丁参加", R.id.tv_info).findViewById(R.id.tv_reject));
        waitUntil(() -> "已拒绝".equals(text(rowNamed(list, "小白邀请小丁参加", R.id.tv_info), R.id.tv_status)));
        assertEquals("已通过", text(rowNamed(list, "小白邀请小茶参加", R.id.tv_info), R.id.tv_status));
        assertFalse(meeting.members.containsKey(d.id));
    }

    /**
     * `a` sends an event invitation, then the session switches to `b`, who opens `a`'s chat and
     * accepts from the bubble.
     */
    @Test
    public void signInToAnEventFromTheInvitationInTheChat() {
        Groups.Group g = group(a, 2, 3, "春游", b);
        launch(MainActivity.class);
        RongIMClient.getInstance().sendMessage(Message.obtain(String.valueOf(b.id), Conversation.ConversationType.PRIVATE,
                InvitationMessage.obtain(String.valueOf(g.id), "春游", "2", g.beginTime, null)), null, null, null);
        signIn(b);
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, a.id);
        click(bubble(chat));
        SecretaryDeskSignDialog sign = dialog(chat, SecretaryDeskSignDialog.class);
        assertEquals("春游", ((TextView) sign.getDialog().findViewById(R.id.tv_name)).getText().toString());
        click(sign.getDialog().findViewById(R.id.tv_accept));
        // Peeks without taking the activity, so `next` below can still receive the group chat that
        // was started.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(g.members.get(b.id).signedIn);
        assertEquals(String.valueOf(g.id), next(ChatActivity.class).getIntent().getStringExtra("targetId"));
    }

    /**
     * A type 3 group with no transfers shows zero counts and 0.00 totals on all three lines.
     */
    @Test
    public void redEnvelopeAndGiftTotals() {
        PreparatoryOfficeActivity office = office(group(a, 3, 3, "婚礼", b));
        click(office, R.id.ll_check);
        RedEnvelopeGiftActivity totals = next(RedEnvelopeGiftActivity.class);
        assertEquals("发出0个红包，合计0.00元", text(totals, R.id.tv_total_send_red_envelope));
        assertEquals("共发出0个，合计0.00元", text(totals, R.id.tv_total_send_gift));
        assertEquals("收到0个红包，合计0.00元", text(totals, R.id.tv_total_receive_red_envelope));
    }

    // --- helpers ---

    /** A group made in the stand-in, beginning days from now (type 0 takes it as its creation time). */
    private Groups.Group group(User owner, int type, int days, String name, User... members) {
        // Member ids follow argument order and leave out the owner; the tests still find the owner
        // among the members afterwards.
        List<Long> ids = new ArrayList<>();
        for (User u : members) ids.add(u.id);
        // The start is now plus `days` in `Groups.TIME` format; for example, 3 gives three days
        // ahead and -1 a day ago.
        return groups.add(server.state, owner.id, type, name, LocalDateTime.now().plusDays(days).format(Groups.TIME), ids);
    }

    /**
     * Opens the desk from the home tab and waits until its section list has filled, since the
     * sections load asynchronously.
     */
    private SecretaryDeskActivity desk(MainActivity main) {
        click(main, R.id.tv_secretary_desk);
        SecretaryDeskActivity desk = next(SecretaryDeskActivity.class);
        waitUntil(() -> ((RecyclerView) desk.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        return desk;
    }

    /** The group's settings, from the info button of its chat. */
    private PreparatoryOfficeActivity office(Groups.Group g) {
        // Waits until the settings screen shows the group's current name, which proves its details
        // have loaded.
        ChatActivity chat = chat(Conversation.ConversationType.GROUP, g.id);
        click(chat, R.id.iv_info);
        PreparatoryOfficeActivity office = next(PreparatoryOfficeActivity.class);
        waitUntil(() -> g.groupName.equals(text(office, R.id.tv_name)));
        return office;
    }

    /** A conversation opened the way RouteUtils opens it, after MainActivity connected the IM. */
    private ChatActivity chat(Conversation.ConversationType type, long targetId) {
        // Builds the intent with the target id as a string and the conversation type's name.
        launch(MainActivity.class);
        Intent intent = new Intent(app, ChatActivity.class).putExtra("targetId", String.valueOf(targetId))
                .putExtra("ConversationType", type.getName());
        return launch(ChatActivity.class, intent);
    }

    /**
     * Returns the view of the newest message: the first child of the `rc_content` container in the
     * last row, after waiting for at least one row.
     */
    private View bubble(ChatActivity chat) {
        RecyclerView list = chat.findViewById(io.rong.imkit.R.id.rc_message_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return ((ViewGroup) row(list, list.getAdapter().getItemCount() - 1).findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0);
    }

    /** The data of user's newest "Add" notice in the group, read as JSON. */
    private JSONObject added(User user, Groups.Group g) throws Exception {
        // Fails right away when the newest group message is not an Add notice.
        GroupNotificationMessage notice = (GroupNotificationMessage) last(user, Conversation.ConversationType.GROUP, g.id).getContent();
        assertEquals("Add", notice.getOperation());
        return new JSONObject(notice.getData());
    }

    /**
     * Returns the first `CommonListFragment` the activity holds, and throws when it has none.
     */
    private CommonListFragment contactFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonListFragment) return (CommonListFragment) f;
        }
        throw new AssertionError("no contact list");
    }

    /**
     * Waits for an attached, non-empty contact list, then looks the list up again, because the
     * lambda's local is not visible out here.
     */
    private RecyclerView contacts(FragmentActivity activity) {
        waitUntil(() -> {
            RecyclerView list = contactFragment(activity).getView().findViewById(R.id.rv_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return contactFragment(activity).getView().findViewById(R.id.rv_list);
    }

    /**
     * Taps the positive button of the alert dialog fragment the activity is showing.
     */
    private void confirm(FragmentActivity activity) {
        click(dialog(activity, CommonAlertDialogFragment.class).getDialog().findViewById(R.id.tv_positive));
    }

    /**
     * Fills the input dialog's text field and taps its confirm button.
     */
    private void input(FragmentActivity activity, String text) {
        Dialog dialog = dialog(activity, CommonInputDialog.class).getDialog();
        ((TextView) dialog.findViewById(R.id.et_content)).setText(text);
        click(dialog.findViewById(R.id.tv_sure));
    }

    /** Confirms the time picker shown last, years later than it offers. */
    private void pickTime(int years) {
        // Takes the first `NumberPicker` found depth-first in the dialog and treats it as the
        // year.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        NumberPicker year = find(dialog.getWindow().getDecorView());
        if (years != 0) {
            // `setValue` does not fire the change listener, so the listener is called by hand:
            // with `years` 1, a value v becomes v+1 and the listener gets (v, v+1); with 0 the
            // offered time is confirmed unchanged.
            year.setValue(year.getValue() + years);
            shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() - years, year.getValue());
        }
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the first `NumberPicker` found, or null when there is none;
     * the loop condition stops at once for views that are not `ViewGroup`s.
     */
    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private View rowNamed(RecyclerView list, String name) {
        return rowNamed(list, name, R.id.tv_name);
    }

    /**
     * Scans the rows in order and returns the first whose `id` view shows exactly `name`; when no
     * row matches it throws an `AssertionError` naming the missing text.
     */
    private View rowNamed(RecyclerView list, String name, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(list, i), id))) return row(list, i);
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Every section row holds its own nested list, and that list shares the `rv_list` id with the
     * outer list.
     */
    private RecyclerView section(RecyclerView sections, int position) {
        return row(sections, position).findViewById(R.id.rv_list);
    }
}
