/*
 * Drives the app under Robolectric as a signed-in member against an in-process server whose state
 * (users, friendships, applications, circles, follows) each test seeds directly, then walks the
 * screens a user would and checks both the UI and that server state. Setup makes three members and
 * signs in as the third, so tests act as a toward b and c. Replies arrive asynchronously, so
 * checks poll with waitUntil instead of asserting at once. Private helpers open the recurring
 * screens and dialogs and find the visible fragment or row. The newFriendPage field is set by
 * handle() and read afterwards to see whether the accept path closed that page.
 */
package com.mivivan.spiderletter.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.internal.telephony.ISms;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.AppTestBase;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.provider.AsyncMessage;
import com.mivivan.spiderletter.provider.CardMessage;
import com.mivivan.spiderletter.ui.chat.ChatActivity;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.mine.BlacklistActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowSpaceActivity;
import com.mivivan.spiderletter.widget.CommonInputDialog;
import com.mivivan.spiderletter.widget.SelectGroupDialog;
import com.mivivan.spiderletter.widget.SheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationTagInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import server.Chat;
import server.Contacts;
import server.Groups;
import server.State;
import server.User;

/** The main shell, contacts and friends, each job from MainActivity as a user reaches it. */
public class ContactJobsTest extends AppTestBase {

    /**
     * The signed-in member every test acts as; b and c are the other two members created in setup.
     */
    private User a;
    private User b;
    private User c;
    /**
     * The server's contacts area, whose applies and circles maps tests fill and read directly
     * instead of going through the UI.
     */
    private Contacts contacts;
    /** The new-friend page the request was handled from. */
    private NewFriendActivity newFriendPage;

    /**
     * Runs before each test: records the agreement, creates b and c, then signs in as a, so both
     * other members already exist when a's session starts.
     */
    @Before
    public void users() {
        agreed();
        contacts = server.area(Contacts.class);
        b = server.state.addUser("bob01", "13800000002", "abc12345", "小白");
        c = server.state.addUser("cat01", "13800000003", "abc12345", "陈茶");
        a = signedIn("amy01", "13800000001", "小安");
    }

    // ---- main shell

    @Test
    public void mainShellConnectsTheImServesUserAndGroupInfoAndShowsBadges() {
        // Seeds one pending request from b, one secretary message and one note, plus a group
        // holding b, so the contact dot, the conversation count and the mine count each have
        // exactly one item to show.
        contacts.request(server.state, null, b.id, a.id, "我是小白");
        server.area(Chat.class).secretary(a.id, "欢迎");
        Chat.Note note = new Chat.Note();
        note.from = b.id;
        note.to = a.id;
        note.content = "留言";
        server.area(Chat.class).notes.add(note);
        Groups.Group g = server.area(Groups.class).add(server.state, a.id, 0, "读书会", "2030-01-01 10:00", List.of(b.id));
        MainActivity main = launch(MainActivity.class);
        // The IM session is connected under a's id written as a decimal string, the same form
        // every Rong target id in this class uses.
        assertEquals(String.valueOf(a.id), RongIMClient.getInstance().getCurrentUserId());
        waitUntil(() -> main.findViewById(R.id.tv_contact_dot).getVisibility() == View.VISIBLE);
        waitUntil(() -> "1".equals(text(main, R.id.tv_conversation_num)) && "1".equals(text(main, R.id.tv_mine_num)));
        // Nothing about b is cached yet; the wait below polls until both b and the group have been
        // filled in from the server.
        assertNull(RongUserInfoManager.getInstance().getUserInfo(String.valueOf(b.id)));
        RongUserInfoManager.getInstance().getGroupInfo(String.valueOf(g.id));
        waitUntil(() -> RongUserInfoManager.getInstance().getUserInfo(String.valueOf(b.id)) != null
                && RongUserInfoManager.getInstance().getGroupInfo(String.valueOf(g.id)) != null);
        assertEquals("小白", RongUserInfoManager.getInstance().getUserInfo(String.valueOf(b.id)).getName());
        assertEquals("读书会", RongUserInfoManager.getInstance().getGroupInfo(String.valueOf(g.id)).getName());
        // Tab i is shown by the fragment tagged "tab" + i, so the contact tab at index 2 must make
        // "tab2" visible.
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_conversation, R.id.tv_tab_contact, R.id.tv_tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + i).isVisible());
        }
        // The new-friend entry shows because of b's pending request seeded above.
        waitUntil(() -> common(main).getView().findViewById(R.id.tv_new_friend).getVisibility() == View.VISIBLE);
    }

    // ---- browse, search, phone book

    @Test
    public void contactsAreListedByLetterWithOwnRowFirstAndByCircle() {
        // The remark replaces the nickname in the list, and the letter header is taken from it, so
        // b shows as the remark under "A".
        befriend(b).remark = "阿白";
        State.Friend cat = befriend(c);
        // Putting c in a circle hides c's include button and gives the pager a page for that
        // circle.
        cat.circleId = circle("同学");
        MainActivity main = contactsTab();
        // Three rows: a's own row first, then the two friends in letter order.
        RecyclerView list = rows(main, CommonListFragment.class, 3);
        assertEquals("小安", text(row(list, 0), R.id.tv_name));
        assertEquals("阿白", text(row(list, 1), R.id.tv_name));
        assertEquals("A", text(row(list, 1), R.id.tv_letter));
        assertEquals("陈茶", text(row(list, 2), R.id.tv_name));
        assertEquals("C", text(row(list, 2), R.id.tv_letter));
        // Only a friend outside every circle offers the include button: b has none, c has one.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_include).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_include).getVisibility());

        ViewPager pager = main.findViewById(R.id.vp_content);
        // The pager holds the full list plus one page for the single circle, hence two pages.
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        idle();
        RecyclerView circleList = rows(main, GroupListFragment.class, 1);
        assertEquals("陈茶", text(row(circleList, 0), R.id.tv_name));
        // Tapping a circle member opens that member's profile.
        click(row(circleList, 0));
        InformationActivity info = next(InformationActivity.class);
        waitUntil(() -> "陈茶".equals(text(info, R.id.tv_name)));
    }

    @Test
    public void searchContactsFindsOnlyFriendsAndOpensTheProfile() {
        befriend(b);
        // A member who is no friend but whose nickname matches the query must not appear in the
        // results.
        server.state.addUser("bee01", "13800000009", "abc12345", "小蜂");
        MainActivity main = contactsTab();
        click(main, R.id.iv_search);
        SearchContactActivity search = next(SearchContactActivity.class);
        // The query matches a, b and the extra member; only b is listed, so both a's own entry and
        // non-friends are left out.
        type(search, R.id.et_search, "小");
        click(search, R.id.tv_search);
        RecyclerView list = search.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小白", text(row(list, 0), R.id.tv_name));
        click(row(list, 0));
        InformationActivity info = next(InformationActivity.class);
        // The profile receives the picked member's id as the long extra "userId".
        assertEquals(b.id, info.getIntent().getLongExtra("userId", 0));
    }

    @Test
    public void phoneBookIsUploadedAfterAgreementAndPermissionOnceWhileUnchanged() {
        // The device's contact rows are static and outlive a test, so they are reset first.
        DeviceStore.rows.clear();
        // Spaces in the number are still matched to b's mobile, as the "add" state below shows.
        DeviceStore.rows.add(new Object[]{"白兄", "138 0000 0002", null});
        DeviceStore.rows.add(new Object[]{"老王", "13900000000", null});
        Robolectric.setupContentProvider(DeviceStore.class, ContactsContract.AUTHORITY);
        contactsTab();
        // Gives any upload time to happen before checking that none did while READ_CONTACTS is not
        // granted.
        idleFor(500);
        assertTrue("no permission, no upload", contacts.applies.isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        contactsTab();
        // One application is made per phone number: "add" for the number of a member, "invite" for
        // one that isn't.
        waitUntil(() -> contacts.applies.size() == 2);
        Contacts.Apply add = applyTo("13800000002");
        assertEquals("add", add.state);
        assertEquals("白兄", add.contactName);
        assertEquals("invite", applyTo("13900000000").state);
        // A non-empty "contacts" preference marks that this phone book was uploaded.
        waitUntil(() -> !SharePreferenceUtil.getString(app, "contacts").isEmpty());

        // Clearing the applications and reopening checks that a phone book equal to the stored one
        // is not sent again.
        contacts.applies.clear();
        contactsTab();
        idleFor(500);
        assertTrue("unchanged phone book is not sent again", contacts.applies.isEmpty());
        // Clearing the stored phone book as well leaves the missing agreement as the only thing
        // that can stop the upload.
        SharePreferenceUtil.putInt(app, "isAgreement", 0);
        SharePreferenceUtil.putString(app, "contacts", "");
        contactsTab();
        idleFor(500);
        assertTrue("no agreement, no upload", contacts.applies.isEmpty());
    }

    // ---- friend requests

    @Test
    public void findAUserAndSendAFriendRequestWithAMessage() {
        MainActivity main = contactsTab();
        click(main, R.id.iv_add);
        AddFriendActivity add = next(AddFriendActivity.class);
        click(add, R.id.iv_search);
        SearchAddActivity search = next(SearchAddActivity.class);
        type(search, R.id.et_search, "bob01");
        click(search, R.id.tv_search);
        RecyclerView list = search.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0));
        InformationActivity info = next(InformationActivity.class);
        waitUntil(() -> "小白".equals(text(info, R.id.tv_name)));
        // A stranger's profile offers adding and hides the space entry.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_add_contact).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_space).getVisibility());
        click(info, R.id.btn_add_contact);
        InvitationMessageActivity message = next(InvitationMessageActivity.class);
        // The message is prefilled from a's nickname, giving "我是" followed by "小安".
        assertEquals("我是小安", text(message, R.id.et_message));
        type(message, R.id.et_message, "我是小安，加个好友");
        click(message, R.id.tv_send);
        waitUntil(message::isFinishing);
        // The invitation screen reports RESULT_OK to whoever started it once the request is sent.
        assertEquals(Activity.RESULT_OK, shadowOf(message).getResultCode());
        // Exactly one application exists here, the one just sent.
        Contacts.Apply x = contacts.applies.values().iterator().next();
        assertEquals(b.id, x.toId);
        assertEquals("pending", x.state);
        assertEquals("我是小安，加个好友", x.applyRemark);
        // A request reached through search is recorded with sourceType 4, where one from the phone
        // book gets 0.
        assertEquals(4, x.sourceType);
    }

    @Test
    public void theAskedUserAcceptsUnderNewFriends() {
        // b asks a, so a handles it from the new-friend page; the message must match what handle()
        // waits for.
        Contacts.Apply x = contacts.request(server.state, null, b.id, a.id, "我是小白");
        PendingHandleFriendActivity handle = handle(x);
        click(handle, R.id.btn_pass_verify);
        waitUntil(handle::isFinishing);
        assertEquals("passed", x.state);
        // Accepting creates the friendship in both directions and marks a as a common contact on
        // b's side.
        assertNotNull(server.state.friend(a.id, b.id));
        assertEquals(1, server.state.friend(b.id, a.id).commonUseFlag);
        // Accepting opens a chat with b and closes the new-friend page behind it.
        Intent chat = started(ChatActivity.class);
        assertEquals(String.valueOf(b.id), chat.getStringExtra("targetId"));
        assertTrue(newFriendPage.isFinishing());
        // A text message from a lands in b's private chat with a.
        assertTrue(((TextMessage) last(b, Conversation.ConversationType.PRIVATE, a.id).getContent()).getContent().length() > 0);
    }

    @Test
    public void aRejectRunsNothingOfTheAcceptPath() {
        // Same setup as the accept test, so each check here is the opposite of one there.
        Contacts.Apply x = contacts.request(server.state, null, b.id, a.id, "我是小白");
        PendingHandleFriendActivity handle = handle(x);
        click(handle, R.id.tv_reject);
        waitUntil(handle::isFinishing);
        assertEquals("rejected", x.state);
        assertNull(server.state.friend(a.id, b.id));
        assertNull(started(ChatActivity.class));
        // Rejecting leaves the new-friend page open and sends b no message.
        assertFalse(newFriendPage.isFinishing());
        assertTrue(history(b, Conversation.ConversationType.PRIVATE, a.id).isEmpty());
    }

    @Test
    public void pendingAddDetailsRemarkAndRequestFromThePhoneBook() {
        // An "add" application from the phone book for b, shown under the name it had there.
        Contacts.Apply x = imported(b, "白兄");
        AddFriendActivity add = addFriendPage();
        RecyclerView list = add.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The list row shows the phone-book name, not b's nickname.
        assertEquals("白兄", text(row(list, 0), R.id.tv_name));
        click(row(list, 0).findViewById(R.id.tv_add));
        PendingAddFriendActivity pending = next(PendingAddFriendActivity.class);
        waitUntil(() -> "小白".equals(text(pending, R.id.tv_name)));
        click(pending, R.id.tv_update_remark);
        // The remark entered in the input dialog is stored on the application as fromRemark and
        // replaces the shown name.
        input(pending, "白哥");
        waitUntil(() -> "白哥".equals(text(pending, R.id.tv_name)));
        assertEquals("白哥", x.fromRemark);
        click(pending, R.id.btn_add_contact);
        InvitationMessageActivity message = next(InvitationMessageActivity.class);
        // The invitation screen is told the request came from the phone book, sourceType 0.
        assertEquals(0, message.getIntent().getIntExtra("sourceType", -1));
        click(message, R.id.tv_send);
        waitUntil(message::isFinishing);
        assertEquals("pending", x.state);
        assertEquals(b.id, x.toId);
        assertEquals(0, x.sourceType);
        // Hands the invitation screen's result back to the pending page, which closes on it.
        shadowOf(pending).receiveResult(message.getIntent(), shadowOf(message).getResultCode(), shadowOf(message).getResultIntent());
        assertTrue(pending.isFinishing());
    }

    @Test
    public void pendingVerifyAndRecentlyPassedDetails() {
        // a asked b, still pending; a's request to c is marked passed and the friendship made, as
        // accepting would.
        Contacts.Apply asked = contacts.request(server.state, null, a.id, b.id, "我是小安");
        Contacts.Apply passed = contacts.request(server.state, null, a.id, c.id, "还记得我吗");
        passed.change("passed", c.id);
        server.state.befriend(a.id, c.id);
        NewFriendActivity page = newFriends();
        RecyclerView verify = page.findViewById(R.id.rv_pending_verify);
        // The pending-verify list holds only the request still waiting, not the passed one.
        waitUntil(() -> verify.getAdapter().getItemCount() == 1);
        click(row(verify, 0).findViewById(R.id.tv_state));
        PendingVerifyFriendActivity wait = next(PendingVerifyFriendActivity.class);
        waitUntil(() -> "等待验证".equals(text(wait, R.id.tv_status)));
        assertEquals("小白", text(wait, R.id.tv_name));
        assertEquals("我是小安", text(wait, R.id.tv_explain));
        // The detail screen is opened with the application's id as the long extra "applyRecordId".
        assertEquals(asked.id, wait.getIntent().getLongExtra("applyRecordId", 0));

        AddFriendActivity add = addFriendPage();
        RecyclerView processed = add.findViewById(R.id.rv_list);
        // The add-friend page lists both of a's requests, so the passed one is picked by name.
        waitUntil(() -> processed.getAdapter().getItemCount() == 2);
        click(rowNamed(processed, "陈茶").findViewById(R.id.tv_state));
        NearestPassFriendActivity pass = next(NearestPassFriendActivity.class);
        waitUntil(() -> "已通过".equals(text(pass, R.id.tv_status)));
        assertEquals("还记得我吗", text(pass, R.id.tv_explain));
        click(pass, R.id.tv_update_remark);
        input(pass, "茶茶");
        waitUntil(() -> "茶茶".equals(text(pass, R.id.tv_name)));
        // The remark edited from the passed-request screen is stored on a's friend row for c.
        assertEquals("茶茶", server.state.friend(a.id, c.id).remark);
    }

    @Test
    public void smsInvitationOfAPhoneContactWhoIsNoMember() {
        // An "invite" application for a number with no member behind it.
        Contacts.Apply x = imported(null, "老王");
        AddFriendActivity add = addFriendPage();
        RecyclerView list = add.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.tv_invite));
        SmsInvitationActivity sms = next(SmsInvitationActivity.class);
        // SEND_SMS is granted only after the screen is open, before the confirm tap that needs it.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        // a phone's SMS service, which SmsManager.divideMessage asks for the SIM
        Binder binder = new Binder();
        // Every call on this proxy returns a default: asBinder the binder above, boolean methods
        // false, int methods 0, anything else null.
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[]{ISms.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? binder
                        : method.getReturnType() == boolean.class ? (Object) false : method.getReturnType() == int.class ? 0 : null));
        click(sms, R.id.btn_confirm);
        // Robolectric's SmsManager shadow records the last text sent; its destination must be the
        // invited number.
        assertEquals("13900000000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        waitUntil(sms::isFinishing);
        assertEquals("invited", x.state);
        // Sending marks the application "invited" and shows the success toast.
        assertEquals(app.getString(R.string.send_success), toast());
    }

    // ---- circles

    @Test
    public void circlesAreCreatedRenamedSortedAndDeleted() {
        // One existing circle holding b, so deleting it later must also take b out.
        long old = circle("旧友");
        befriend(b).circleId = old;
        MainActivity main = contactsTab();
        click(common(main).getView().findViewById(R.id.ll_circle_group));
        // Built through a controller from the started intent so the test can later take the screen
        // through pause, stop and destroy.
        ActivityController<CircleGroupActivity> screen = Robolectric.buildActivity(CircleGroupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        CircleGroupActivity page = screen.get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The add button opens an input dialog; the new circle is listed after the old one, at
        // index 1.
        click(page, R.id.btn_add);
        input(page, "同学");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, 1).findViewById(R.id.tv_update_name));
        input(page, "大学同学");
        waitUntil(() -> "大学同学".equals(text(row(list, 1), R.id.tv_name)));

        // The drag callback is driven directly: moving row 1 onto row 0 swaps them, and clearView
        // ends the drag, which saves the order, leaving the old circle at sort 1.
        ItemTouchHelper.Callback drag = dragOf(list);
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        drag.clearView(list, list.findViewHolderForAdapterPosition(0));
        waitUntil(() -> contacts.circles.get(old).sort == 1);

        // After the swap, row 1 is the old circle again.
        click(row(list, 1).findViewById(R.id.tv_delete));
        confirm(page);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(contacts.circles.containsKey(old));
        // Deleting a circle puts its members back outside any circle, circleId 0.
        assertEquals(0, server.state.friend(a.id, b.id).circleId);
        // Closing the circle screen lets the contacts tab rebuild its pager with the renamed
        // circle as page 1.
        screen.pause().stop().destroy();
        idle();
        ViewPager pager = main.findViewById(R.id.vp_content);
        waitUntil(() -> pager.getAdapter().getCount() == 2 && "大学同学".equals(pager.getAdapter().getPageTitle(1)));
    }

    @Test
    public void aContactIsPutInACircleAndTakenOut() {
        befriend(b);
        long circle = circle("同学");
        MainActivity main = contactsTab();
        // Two rows: a's own row and b.
        RecyclerView list = rows(main, CommonListFragment.class, 2);
        click(row(list, 1).findViewById(R.id.tv_include));
        // The group picker is shown on the list fragment's own fragment manager, so it is found
        // through dialogIn.
        Dialog pick = dialogIn(common(main), SelectGroupDialog.class).getDialog();
        RecyclerView circles = pick.findViewById(R.id.rv_list);
        // The only circle is row 0; tv_sure then saves the choice.
        click(row(circles, 0));
        click(pick.findViewById(R.id.tv_sure));
        waitUntil(() -> server.state.friend(a.id, b.id).circleId == circle);

        ViewPager pager = main.findViewById(R.id.vp_content);
        pager.setCurrentItem(1);
        idle();
        // The circle's page lists b as its only member.
        RecyclerView members = rows(main, GroupListFragment.class, 1);
        GroupListFragment group = fragment(main, GroupListFragment.class);
        click(row(members, 0).findViewById(R.id.tv_shift_out));
        // The confirm dialog belongs to the circle page's fragment, not the activity, so confirm()
        // would not find it.
        click(dialogIn(group, CommonAlertDialogFragment.class).getDialog().findViewById(R.id.tv_positive));
        waitUntil(() -> server.state.friend(a.id, b.id).circleId == 0);
        waitUntil(() -> members.getAdapter().getItemCount() == 0);
    }

    // ---- follows

    @Test
    public void spiderGuestFriendsAreListedFollowedAndUnfollowed() {
        // b carries spiderBlogFlag 1, and only c is followed as a guest, so only c is listed at
        // first.
        b.extra.put("spiderBlogFlag", 1);
        befriend(b);
        befriend(c);
        server.state.toggleFollow("guest", a.id, c.id);
        MainActivity main = contactsTab();
        click(common(main).getView().findViewById(R.id.ll_spider_friend));
        SpiderFriendActivity page = next(SpiderFriendActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("陈茶", text(row(list, 0), R.id.tv_name));

        click(page, R.id.iv_add);
        SpiderFriendAddActivity add = next(SpiderFriendAddActivity.class);
        RecyclerView pick = add.findViewById(R.id.rv_list);
        // The picker lists both friends, with c disabled because it is already followed.
        waitUntil(() -> pick.getAdapter().getItemCount() == 2);
        assertFalse("a followed friend can't be picked again", rowNamed(pick, "陈茶").isEnabled());
        click(rowNamed(pick, "小白"));
        click(add, R.id.tv_operate);
        waitUntil(() -> server.state.follows("guest", a.id, b.id));

        // The reduce button puts rows into delete mode, which shows their delete buttons.
        click(page, R.id.iv_reduce);
        click(rowNamed(list, "陈茶").findViewById(R.id.iv_delete));
        confirm(page);
        waitUntil(() -> !server.state.follows("guest", a.id, c.id));
        // After unfollowing c, the list keeps b, followed above, as its one row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void movieFriendsAreFollowedFromTheirStagePagedWithoutSkippingAndUnfollowed() {
        befriend(b);
        click(profile(b), R.id.tv_movie_space);
        SpiderShadowSpaceActivity stage = next(SpiderShadowSpaceActivity.class);
        // Following from b's stage makes b the first followed member; 24 more follows give 25 in
        // all.
        click(stage, R.id.tv_focus);
        waitUntil(() -> server.state.follows("shadow", a.id, b.id));
        for (int i = 0; i < 24; i++) {
            server.state.toggleFollow("shadow", a.id, server.state.addUser("m" + i, "1370000000" + i, "abc12345", "影友" + i).id);
        }
        MainActivity main = contactsTab();
        click(common(main).getView().findViewById(R.id.ll_movie_friend));
        MovieFriendActivity page = next(MovieFriendActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The first page holds 20 rows; pulling up loads the remaining 5 without skipping any.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // Reaches the last row of the first page before the pull.
        row(list, 19);
        pullUp(page.srlRefresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        // b, followed first, is row 0.
        assertEquals("小白", text(row(list, 0), R.id.tv_name));
        click(page, R.id.iv_reduce);
        click(row(list, 0).findViewById(R.id.iv_delete));
        confirm(page);
        waitUntil(() -> !server.state.follows("shadow", a.id, b.id));
        // After the unfollow the list reloads to its first page of 20, now starting with the next
        // follow, 影友0.
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && "影友0".equals(text(row(list, 0), R.id.tv_name)));
    }

    // ---- pickers

    @Test
    public void aContactIsPickedToReceiveACard() {
        befriend(b);
        befriend(c);
        InformationActivity info = profile(b);
        // Menu item 2 sends b's card to a picked contact.
        menu(info, 2);
        SelectFriendActivity select = next(SelectFriendActivity.class);
        // The picker lists two rows, and the recipient is picked by name.
        RecyclerView list = rows(select, CommonListFragment.class, 2);
        click(rowNamed(list, "陈茶"));
        confirm(select);
        // The card arrives in c's private chat with a and carries b's id and nickname.
        CardMessage card = (CardMessage) last(c, Conversation.ConversationType.PRIVATE, a.id).getContent();
        assertEquals(String.valueOf(b.id), card.getUserId());
        assertEquals("小白", card.getName());
    }

    @Test
    public void theRecentChatPickerReturnsAChatPartner() {
        befriend(b);
        InformationActivity info = profile(b);
        // c is made known to the IM, and a message to c makes c a recent chat partner without c
        // being a friend.
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(c.id), "陈茶", Uri.parse("")));
        RongIM.getInstance().sendMessage(Message.obtain(String.valueOf(c.id), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("你好")), null, null, null);
        menu(info, 2);
        SelectFriendActivity select = next(SelectFriendActivity.class);
        click(fragment(select, CommonListFragment.class).getView().findViewById(R.id.tv_recent_chat));
        RecentChatActivity recent = next(RecentChatActivity.class);
        RecyclerView list = recent.findViewById(R.id.rv_list);
        // The recent-chat list holds only the conversation with c.
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0));
        confirm(recent);
        // The recent screen's result goes back to the friend picker, which sends b's card to c.
        shadowOf(select).receiveResult(recent.getIntent(), shadowOf(recent).getResultCode(), shadowOf(recent).getResultIntent());
        assertEquals(String.valueOf(b.id), ((CardMessage) last(c, Conversation.ConversationType.PRIVATE, a.id).getContent()).getUserId());
    }

    // ---- member profile

    @Test
    public void theProfileShowsByFriendshipAndPrivacyFlags() {
        // b shows mobile and card, yet a stranger sees no phone and no more menu.
        b.extra.put("showMobile", 1);
        b.extra.put("showCard", 1);
        InformationActivity stranger = profile(b);
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.btn_add_contact).getVisibility());
        assertEquals(View.GONE, stranger.findViewById(R.id.ll_telephone).getVisibility());
        assertEquals(View.GONE, stranger.findViewById(R.id.iv_more).getVisibility());

        befriend(b);
        InformationActivity friend = profile(b);
        assertEquals(View.GONE, friend.findViewById(R.id.btn_add_contact).getVisibility());
        assertEquals(View.VISIBLE, friend.findViewById(R.id.btn_send_message).getVisibility());
        // Once a friend, the phone, letter and card entries show as b allows.
        assertEquals("13800000002", text(friend, R.id.tv_telephone));
        assertEquals(View.VISIBLE, friend.findViewById(R.id.tv_spider_letter).getVisibility());
        assertEquals(View.VISIBLE, friend.findViewById(R.id.tv_name_card).getVisibility());

        // Flags set on b's friend row for a, not on a's row, hide b's letter, movie space and card
        // from a.
        server.state.friend(b.id, a.id).friendLookMeFlag = 1;
        server.state.friend(b.id, a.id).friendLookMyCardFlag = 1;
        InformationActivity closed = profile(b);
        assertEquals(View.GONE, closed.findViewById(R.id.tv_spider_letter).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.tv_movie_space).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.tv_name_card).getVisibility());
    }

    @Test
    public void chattingFromTheProfileSetsACommonContactInTheChatList() {
        // Made through the state directly, so commonUseFlag starts unset, unlike friends made by
        // befriend().
        State.Friend friend = server.state.befriend(a.id, b.id);
        InformationActivity info = profile(b);
        click(info, R.id.btn_send_message);
        // Opening a chat from the profile marks b a common contact and starts the chat.
        waitUntil(() -> friend.commonUseFlag == 1);
        assertNotNull(started(ChatActivity.class));
        List<String> tags = new ArrayList<>();
        // The callback fills tags on the calling thread, since the list is checked right after the
        // call.
        RongCoreClient.getInstance().getTagsFromConversation(new ConversationIdentifier(Conversation.ConversationType.PRIVATE,
                String.valueOf(b.id)), new IRongCoreCallback.ResultCallback<List<ConversationTagInfo>>() {
            @Override
            public void onSuccess(List<ConversationTagInfo> list) {
                list.forEach(tag -> tags.add(tag.getTagInfo().getTagId()));
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                throw new AssertionError(e);
            }
        });
        // The conversation with b carries exactly one tag, with id "0".
        assertEquals(List.of("0"), tags);
    }

    @Test
    public void remarkAndPrivacySettingsAreSaved() {
        befriend(b);
        InformationActivity info = profile(b);
        menu(info, 0);
        ModifyRemarkAndSettingActivity settings = next(ModifyRemarkAndSettingActivity.class);
        // Waits until the screen has loaded b's current settings before editing them.
        waitUntil(() -> loaded(settings));
        assertEquals("小白", text(settings, R.id.et_remark_name));
        type(settings, R.id.et_remark_name, "白老师");
        // The two toggles give friendLookMeFlag 1 and friendLookMyCardFlag 1 while
        // meLookFriendFlag stays 0.
        click(settings, R.id.rl_not_let_see);
        click(settings, R.id.rl_not_open);
        click(settings, R.id.tv_finish);
        waitUntil(settings::isFinishing);
        State.Friend mine = server.state.friend(a.id, b.id);
        assertEquals("白老师", mine.remark);
        assertEquals(1, mine.friendLookMeFlag);
        assertEquals(0, mine.meLookFriendFlag);
        assertEquals(1, mine.friendLookMyCardFlag);
        // Passing the result back makes the profile reload: the remark becomes the name and the
        // nickname moves to its own field.
        shadowOf(info).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        waitUntil(() -> "白老师".equals(text(info, R.id.tv_name)));
        assertEquals("小白", text(info, R.id.tv_nickname));
    }

    @Test
    public void blacklistAndBack() {
        befriend(b);
        InformationActivity info = profile(b);
        // Menu item 1 blacklists b after confirming.
        menu(info, 1);
        confirm(info);
        waitUntil(() -> server.state.friend(a.id, b.id).black == 1);
        MainActivity main = contactsTab();
        // The contacts list now holds only a's own row.
        RecyclerView list = rows(main, CommonListFragment.class, 1);

        click(main, R.id.tv_tab_mine);
        click(rowNamed(main.findViewById(R.id.rv_menu), "黑名单"));
        BlacklistActivity black = next(BlacklistActivity.class);
        RecyclerView blacks = black.findViewById(R.id.rv_list);
        waitUntil(() -> blacks.getAdapter().getItemCount() == 1);
        // Shifting out of the blacklist resets black to 0 and empties the list.
        click(row(blacks, 0).findViewById(R.id.tv_shift_out));
        waitUntil(() -> blacks.getAdapter().getItemCount() == 0);
        assertEquals(0, server.state.friend(a.id, b.id).black);
    }

    @Test
    public void deletingAFriendClearsTheChatAndTellsTheOtherSide() {
        befriend(b);
        InformationActivity info = profile(b);
        // A message to b first, so there is history for the delete to clear.
        RongIM.getInstance().sendMessage(Message.obtain(String.valueOf(b.id), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("你好")), null, null, null);
        // Menu item 3 deletes the friend after confirming.
        menu(info, 3);
        confirm(info);
        waitUntil(info::isFinishing);
        assertNull(server.state.friend(a.id, b.id));
        assertNull(server.state.friend(b.id, a.id));
        // Deleting removes both friend rows and a's chat history with b.
        assertTrue(history(a, Conversation.ConversationType.PRIVATE, b.id).isEmpty());
        List<Message> got = new ArrayList<>();
        // Collects every message delivered while connected as b.
        RongIMClient.OnReceiveMessageWrapperListener listener = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                return got.add(message);
            }
        };
        RongIM.addOnReceiveMessageListener(listener);
        // Reconnects the IM under b's id so messages waiting for b reach the listener; the latest
        // must be an AsyncMessage of type "deleteFriend".
        RongIMClient.connect(String.valueOf(b.id), null);
        RongIM.removeOnReceiveMessageListener(listener);
        assertEquals("deleteFriend", ((AsyncMessage) got.get(got.size() - 1).getContent()).getType());
    }

    // ---- rules

    @Test
    public void requestsToSelfFriendsOrHandledTwiceAreRefused() {
        befriend(c);
        // Both refusals show a toast and create no application.
        InvitationMessageActivity toFriend = launch(InvitationMessageActivity.class,
                new Intent(app, InvitationMessageActivity.class).putExtra("id", c.id));
        click(toFriend, R.id.tv_send);
        waitUntil(() -> "对方已是你的好友".equals(toast()));
        InvitationMessageActivity toSelf = launch(InvitationMessageActivity.class,
                new Intent(app, InvitationMessageActivity.class).putExtra("id", a.id));
        click(toSelf, R.id.tv_send);
        waitUntil(() -> "不能添加自己为好友".equals(toast()));
        assertTrue(contacts.applies.isEmpty());

        // An application already rejected cannot be accepted: a toast, no friendship, the screen
        // stays open.
        Contacts.Apply x = contacts.request(server.state, null, b.id, a.id, "");
        x.change("rejected", a.id);
        PendingHandleFriendActivity handle = launch(PendingHandleFriendActivity.class,
                new Intent(app, PendingHandleFriendActivity.class).putExtra("applyRecordId", x.id).putExtra("userId", b.id));
        click(handle, R.id.btn_pass_verify);
        waitUntil(() -> "该申请已处理".equals(toast()));
        assertNull(server.state.friend(a.id, b.id));
        assertFalse(handle.isFinishing());
    }

    @Test
    public void theNewFriendDotClearsOnceTheNewFriendsAreSeenAndCircleNamesAreUnique() {
        contacts.request(server.state, null, b.id, a.id, "");
        // Opening the new-friend page marks b's request as seen.
        NewFriendActivity page = newFriends();
        RecyclerView fresh = page.findViewById(R.id.rv_new_message);
        waitUntil(() -> fresh.getAdapter().getItemCount() == 1);
        page.finish();
        MainActivity main = launch(MainActivity.class);
        // A fresh main screen no longer shows the contact dot.
        waitUntil(() -> main.findViewById(R.id.tv_contact_dot).getVisibility() == View.GONE);
        NewFriendActivity again = newFriends();
        RecyclerView todo = again.findViewById(R.id.rv_list);
        // The seen request stays in the list but no longer counts as a new message.
        waitUntil(() -> todo.getAdapter().getItemCount() == 1);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_new_message)).getAdapter().getItemCount());

        // Adding a circle whose name exists shows a toast and adds nothing.
        circle("同学");
        CircleGroupActivity circles = launch(CircleGroupActivity.class);
        click(circles, R.id.btn_add);
        input(circles, "同学");
        waitUntil(() -> "该分组已存在".equals(toast()));
        assertEquals(1, contacts.circles.size());
    }

    // ---- helpers

    private State.Friend befriend(User user) {
        // Friends made here are marked as common contacts on a's row.
        State.Friend friend = server.state.befriend(a.id, user.id);
        friend.commonUseFlag = 1;
        return friend;
    }

    private long circle(String name) {
        // A circle owned by a, with sort 0 and an id taken from the state's id counter.
        long id = server.state.nextId();
        contacts.circles.put(id, new Contacts.Circle(id, a.id, name, 0));
        return id;
    }

    /** What a phone book import leaves for a: a member to add (user) or a number to invite. */
    private Contacts.Apply imported(User user, String name) {
        // With no user, the application is an "invite" for a number with no member; otherwise an
        // "add" for that member's mobile.
        Contacts.Apply x = new Contacts.Apply(server.state.nextId(), a.id, user == null ? "invite" : "add");
        x.toId = user == null ? 0 : user.id;
        x.mobile = user == null ? "13900000000" : user.mobile;
        x.contactName = name;
        contacts.applies.put(x.id, x);
        return x;
    }

    private Contacts.Apply applyTo(String mobile) {
        // findFirst().get() throws when no application has this mobile, failing the test there.
        return contacts.applies.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().get();
    }

    private MainActivity contactsTab() {
        // Launches a new main screen on each call, so its contact data is loaded again.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_tab_contact);
        return main;
    }

    private AddFriendActivity addFriendPage() {
        // Reached through the add button of the contacts tab.
        click(contactsTab(), R.id.iv_add);
        return next(AddFriendActivity.class);
    }

    private NewFriendActivity newFriends() {
        // Reached through the new-friend entry of the contacts tab's list fragment.
        click(common(contactsTab()).getView().findViewById(R.id.ll_new_friend));
        return next(NewFriendActivity.class);
    }

    private PendingHandleFriendActivity handle(Contacts.Apply x) {
        // Kept so the test can check afterwards whether accepting closed this page.
        newFriendPage = newFriends();
        RecyclerView fresh = newFriendPage.findViewById(R.id.rv_new_message);
        // Expects exactly one new request, sent with the message "我是小白", or the wait below times
        // out.
        waitUntil(() -> fresh.getAdapter().getItemCount() == 1);
        click(row(fresh, 0).findViewById(R.id.tv_handle));
        PendingHandleFriendActivity handle = next(PendingHandleFriendActivity.class);
        waitUntil(() -> "我是小白".equals(text(handle, R.id.tv_leave_message)));
        assertEquals("小白", text(handle, R.id.tv_name));
        return handle;
    }

    /** The member's profile as a row of the contacts or the search opens it, the IM connected. */
    private InformationActivity profile(User user) {
        // Launches the main screen first so the IM is connected before the profile opens.
        launch(MainActivity.class);
        InformationActivity info = launch(InformationActivity.class,
                new Intent(app, InformationActivity.class).putExtra("userId", user.id));
        // The name field shows a remark when one is set, so either field may hold the nickname.
        waitUntil(() -> user.nickName.equals(text(info, R.id.tv_name)) || user.nickName.equals(text(info, R.id.tv_nickname)));
        return info;
    }

    /** The profile's more menu: 0 remark and settings, 1 blacklist, 2 send card, 3 delete. */
    private void menu(InformationActivity info, int item) {
        click(info, R.id.iv_more);
        // The more menu is a SheetDialog whose rows are the menu items, picked by index.
        click(row(dialog(info, SheetDialog.class).getDialog().findViewById(R.id.rv_list), item));
    }

    private void confirm(FragmentActivity activity) {
        // Finds the confirm dialog on the activity's fragment manager and taps its positive
        // button.
        click(dialog(activity, CommonAlertDialogFragment.class).getDialog().findViewById(R.id.tv_positive));
    }

    private void input(FragmentActivity activity, String text) {
        // Fills the input dialog's text field and taps its confirm button.
        Dialog dialog = dialog(activity, CommonInputDialog.class).getDialog();
        ((TextView) dialog.findViewById(R.id.et_content)).setText(text);
        click(dialog.findViewById(R.id.tv_sure));
    }

    /** A dialog a fragment shows on its own fragment manager. */
    private <T extends DialogFragment> T dialogIn(Fragment host, Class<T> type) {
        // One-slot array because the polled lambda can't assign a local; the last matching dialog
        // found wins.
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // A dialog fragment counts only once getDialog() returns non-null, so its views
                // can be used.
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private CommonListFragment common(FragmentActivity activity) {
        return fragment(activity, CommonListFragment.class);
    }

    /** The first screen of that class among those started since the last next(), or null. */
    private Intent started(Class<?> type) {
        // Reads and drops every started intent up to the match, so a later call sees only screens
        // started after it.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        // Waits until the visible fragment of that class has a view with its list, since tabs load
        // after the screen starts.
        waitUntil(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null && found[0].getView() != null
                && found[0].getView().findViewById(R.id.rv_list) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        // Depth-first search through child managers; fragments not added are skipped, and the
        // first visible match is returned.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The list of the fragment shown now, once it holds count rows (the tabs may be rebuilt meanwhile). */
    private RecyclerView rows(FragmentActivity activity, Class<? extends Fragment> type, int count) {
        waitUntil(() -> {
            // Looks the fragment up again on each poll because the tabs may be rebuilt while
            // waiting.
            RecyclerView list = fragment(activity, type).getView().findViewById(R.id.rv_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        // Fetched once more after the wait, for the same reason.
        return fragment(activity, type).getView().findViewById(R.id.rv_list);
    }

    private static ItemTouchHelper.Callback dragOf(RecyclerView list) {
        // Takes the first item decoration as the ItemTouchHelper and reads its private mCallback
        // field.
        return ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
    }

    private View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Compares each row's name field; the first row with that name is returned.
            if (name.equals(text(row(list, i), R.id.tv_name))) return row(list, i);
        }
        // Fails the test when no row has that name.
        throw new AssertionError("no row " + name);
    }
}
