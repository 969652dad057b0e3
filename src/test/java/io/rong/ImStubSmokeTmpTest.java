package io.rong;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImStubSmokeTmpTest {
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            FrameLayout f = new FrameLayout(this);
            f.setId(View.generateViewId());
            setContentView(f);
            Fragment frag = getIntent().hasExtra("targetId") ? new ConversationFragment() : new ConversationListFragment();
            if (frag instanceof ConversationListFragment) {
                TextView h = new TextView(this); h.setText("HEADER");
                ((ConversationListFragment) frag).addHeaderView(h);
            }
            getSupportFragmentManager().beginTransaction().add(f.getId(), frag, "f").commitNow();
        }
    }

    @Test
    public void flow() {
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, Host.class);
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo("1", "Alice", null));
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo("2", "Bob", null));
        List<String> got = new ArrayList<>();
        RongIM.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            public boolean onReceived(Message m, int left, boolean p, boolean off) { got.add(m.getSenderUserId() + ":" + (m.getContent() instanceof TextMessage ? m.getContent().toString() : "X") + ":" + left + ":" + off); return false; }
        });
        RongIM.connect("1", null);
        Intent i = new Intent(Intent.ACTION_MAIN).putExtra("targetId", "2").putExtra("ConversationType", "private");
        ActivityController<Host> c = Robolectric.buildActivity(Host.class, i).setup();
        ConversationFragment f = (ConversationFragment) c.get().getSupportFragmentManager().findFragmentByTag("f");
        View ext = f.getRongExtension();
        ((EditText) ext.findViewById(R.id.rc_edit_text)).setText("hello bob");
        ext.findViewById(R.id.rc_send).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = f.getView().findViewById(R.id.rc_message_list);
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        assertEquals(1, rv.getAdapter().getItemCount());
        TextView t = rv.getChildAt(0).findViewById(R.id.rc_text);
        assertEquals("hello bob", t.getText().toString());
        ext.findViewById(R.id.rc_plugin_toggle).performClick();
        GridView board = ext.findViewById(R.id.rc_plugin_board);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(2, board.getAdapter().getCount());
        View cell = board.getAdapter().getView(0, null, board);
        board.performItemClick(cell, 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult r = Shadows.shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
        Shadows.shadowOf(c.get()).receiveResult(r.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("file:///tmp/x.jpg")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertNotNull(rv.getChildAt(1).findViewById(R.id.rc_img));
        rv.getChildAt(1).findViewById(R.id.rc_img).performClick();
        Intent pic = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals("file:///tmp/x.jpg", ((io.rong.message.ImageMessage) ((Message) pic.getParcelableExtra("message")).getContent()).getMediaUrl().toString());
        c.pause().stop().destroy();

        RongIM.connect("2", null);
        assertEquals("[1:hello bob:1:true, 1:" + "X:0:true]", got.toString());
        ActivityController<Host> l = Robolectric.buildActivity(Host.class, new Intent(Intent.ACTION_MAIN)).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View lv = l.get().getSupportFragmentManager().findFragmentByTag("f").getView();
        RecyclerView list = lv.findViewById(R.id.rc_conversation_list);
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Alice", ((TextView) list.getChildAt(0).findViewById(R.id.rc_conversation_title)).getText().toString());
        assertEquals("[图片]", ((TextView) list.getChildAt(0).findViewById(R.id.rc_conversation_content)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.rc_unread_message_count)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(l.get()).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("targetId"));
        assertEquals("private", next.getStringExtra("ConversationType"));

        // group: B sends Add naming 3, then 3 gets it
        RongIM.getInstance().sendMessage(Message.obtain("77", Conversation.ConversationType.GROUP,
                GroupNotificationMessage.obtain("2", "Add", "{operatorNickname=Bob, targetUserIds=[3,1]}", "added")), null, null, null);
        RongIM.connect("3", null);
        final List<Conversation>[] out = new List[1];
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            public void onSuccess(List<Conversation> cs) { out[0] = cs; }
            public void onError(RongIMClient.ErrorCode e) {}
        });
        assertEquals(1, out[0].size());
        assertEquals("added", out[0].get(0).getLatestMessage().toString());
        // parcel round trip
        android.os.Parcel p = android.os.Parcel.obtain();
        p.writeParcelable(out[0].get(0), 0); p.setDataPosition(0);
        Conversation back = p.readParcelable(Conversation.class.getClassLoader());
        assertEquals("added", back.getLatestMessage().toString());
        RongIM.connect("1", null);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            public void onSuccess(List<Conversation> cs) { out[0] = cs; }
            public void onError(RongIMClient.ErrorCode e) {}
        }, Conversation.ConversationType.GROUP);
        assertEquals(1, out[0].size());
    }
}
