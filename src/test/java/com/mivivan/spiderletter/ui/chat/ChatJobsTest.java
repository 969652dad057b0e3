/*
 * Runs the chat features end to end under Robolectric. Each test first seeds the in-process
 * backend (`server.state` and the areas from `server.area`) or sends IM messages. It then launches
 * real activities, clicks their views and asserts on the drawn rows and bubbles, on stored IM
 * history or on backend records. `users()` runs before every test and leaves member a signed in
 * with friend b, and tests that switch sides call `signIn` or reconnect the IM. The helpers at the
 * bottom locate lists, bubbles and plugin items, waiting through `waitUntil` for asynchronous
 * answers. They also turn callback-style IM queries into plain return values.
 */
package com.mivivan.spiderletter.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.AppTestBase;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.model.NoteMemberModel;
import com.google.gson.Gson;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.model.SpiderMovieDetailModel;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.provider.ArticleMessage;
import com.mivivan.spiderletter.provider.CardMessage;
import com.mivivan.spiderletter.provider.GroupInviteMessage;
import com.mivivan.spiderletter.provider.InvitationMessage;
import com.mivivan.spiderletter.provider.InvitationMessageProvider;
import com.mivivan.spiderletter.provider.RecordSpeechMessage;
import com.mivivan.spiderletter.provider.SpiderDramaMessage;
import com.mivivan.spiderletter.provider.SpiderNewsMessage;
import com.mivivan.spiderletter.provider.SpiderShadowMessage;
import com.mivivan.spiderletter.provider.VideoSpeechMessage;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.ui.headLines.NewsDetailActivity;
import com.mivivan.spiderletter.ui.headLines.TvDetailActivity;
import com.mivivan.spiderletter.ui.mine.ClearChatActivity;
import com.mivivan.spiderletter.ui.mine.HistoryMsgActivity;
import com.mivivan.spiderletter.ui.mine.MyNameCardActivity;
import com.mivivan.spiderletter.ui.speech.VideoSpeechDetailActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowDetailActivity;
import com.mivivan.spiderletter.widget.CurrencyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mivivan.spiderletter.widget.SecretaryDeskSignDialog;
import com.mivivan.spiderletter.ui.contact.CommonListFragment;
import com.mivivan.spiderletter.ui.contact.RecentChatActivity;
import com.mivivan.spiderletter.ui.contact.SearchContactActivity;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.conversation.ConversationListFragment;
import com.mivivan.spiderletter.ui.conversation.LittleSecretaryActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.redEnvelopes.PushRedEnvelopesActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationTagInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import server.Chat;
import server.Circle;
import server.Groups;
import server.HeadLines;
import server.Mine;
import server.Speech;
import server.User;

/** The conversation tab and the chat jobs, through the IM stand-in and the backend stand-in. */
public class ChatJobsTest extends AppTestBase {

    /**
     * The member that `users()` signs in, who acts and sends in most tests until a test calls
     * `signIn(b)`.
     */
    private User a;
    /**
     * a's friend, added before a signs in; it is the usual chat partner and the receiver of
     * `send(...)` while a is connected.
     */
    private User b;
    /**
     * The backend chat area, read back by assertions on `secretaryMessages` and `notes`; several
     * tests declare a local `ChatActivity chat` that hides this field inside their bodies.
     */
    private Chat chat;

    /**
     * Runs before each test: `agreed()` comes first, b is created, then a is signed in, and the
     * two are made friends with `commonUseFlag` set to 1 on the returned friendship record.
     */
    @Before
    public void users() {
        agreed();
        chat = server.area(Chat.class);
        b = server.state.addUser("bob01", "13800000002", "abc12345", "小白");
        a = signedIn("amy01", "13800000001", "小安");
        server.state.befriend(a.id, b.id).commonUseFlag = 1;
    }

    @Test
    public void conversationTabShowsServiceSecretaryAndConversations() {
        // The service account only counts as one once its id is in `chat.services`; the test
        // `customerServiceHeaderWithoutAServiceSaysSo` covers the empty list.
        User service = server.state.addUser("kefu01", "13800000009", "abc12345", "客服");
        User c = server.state.addUser("cat01", "13800000003", "abc12345", "小茶");
        chat.services.add(service.id);
        // Two secretary messages go to a and one to b, so a's secretary badge later reads 2, not
        // 3.
        chat.secretary(a.id, "欢迎使用");
        chat.secretary(a.id, "您的资料已审核");
        chat.secretary(b.id, "别人的消息");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Both messages arrive while `MainActivity` is already up, so they are unread for a: one
        // from b plus one from c gives the badge value 2 awaited next.
        send(b, TextMessage.obtain("你好"));
        send(c, TextMessage.obtain("在吗"));
        waitUntil(() -> "2".equals(text(main, R.id.tv_conversation_num)));
        click(main, R.id.tv_tab_conversation);
        // neither name is cached yet: each row appears when its name arrives
        RecyclerView list = tabList(main, ConversationListFragment.class);
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        // The list fills asynchronously; rows only count once their names have been fetched.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // c's message was sent after b's, so c's conversation is the newest and sits at position
        // 0, with b at 1.
        assertEquals("小茶", text(row(list, 0), R.id.tv_name));
        assertEquals("在吗", text(row(list, 0), R.id.tv_content));
        assertEquals("小白", text(row(list, 1), R.id.tv_name));

        // the service row acts on the list the tab asked for when it opened
        waitUntil(() -> serviceList(main) != null);
        click(tab.findViewById(R.id.ll_service));
        // The started intent is taken from the application's queue and then launched by hand,
        // because Robolectric does not start the next activity by itself.
        Intent cs = shadowOf(app).getNextStartedActivity();
        assertEquals(String.valueOf(service.id), cs.getStringExtra("targetId"));
        assertEquals(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), cs.getStringExtra("ConversationType"));
        // The customer-service conversation is opened from the same intent the header produced,
        // and its title shows the secretary label rather than the service user's name.
        assertEquals("小秘书", text(launch(ChatActivity.class, cs), R.id.tv_title));

        // The secretary badge is read from the tab view, and it waits because the count is fetched
        // after the tab opens.
        waitUntil(() -> "2".equals(text(tab, R.id.tv_secretary_num)));
        click(tab.findViewById(R.id.ll_secretary));
        LittleSecretaryActivity secretary = next(LittleSecretaryActivity.class);
        RecyclerView messages = secretary.findViewById(R.id.rv_list);
        // Only a's two secretary messages are listed; b's message never shows here.
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("您的资料已审核", text(row(messages, 1), R.id.tv_left_content));
        // Index 1 in the backend list is a's second message, so opening the secretary screen has
        // marked it read on the backend side.
        assertTrue(chat.secretaryMessages.get(1).read);
        // back on the tab, the secretary's count is gone
        controller.pause().resume();
        waitUntil(() -> tab.findViewById(R.id.tv_secretary_num).getVisibility() == View.GONE
                && main.findViewById(R.id.tv_conversation_num).getVisibility() == View.GONE);

        click(tab.findViewById(R.id.iv_search));
        // The search screen opened from the conversation tab receives `isChat` as true; the
        // default of false makes a missing extra fail the assertion.
        assertTrue(next(SearchContactActivity.class).getIntent().getBooleanExtra("isChat", false));
    }

    @Test
    public void chatWithAFriendTextAndPhotoArriveAtTheOtherUser() throws Exception {
        // The local variable hides the `chat` field for the rest of this test.
        ChatActivity chat = chatFromProfile(b);
        EditText input = chat.findViewById(io.rong.imkit.R.id.rc_edit_text);
        input.setText("你好");
        click(chat, io.rong.imkit.R.id.rc_send);
        // After sending, the input box is emptied.
        assertEquals("", input.getText().toString());
        assertEquals("你好", text(bubble(chat, 0), io.rong.imkit.R.id.rc_text));

        // the camera plugin: the photo the camera wrote goes out as an image
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        plugin(chat, "拍摄");
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The plugin has created exactly one `.jpg` file in the external cache as the capture
        // target before starting the camera.
        File[] photos = chat.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, photos.length);
        // Writes three bytes into the target file, as a camera would, so that a real file with
        // content exists when the result comes back.
        Files.write(photos[0].toPath(), new byte[]{1, 2, 3});
        // The result carries no data intent, so the plugin has to send the file it created itself,
        // not anything from the returned intent.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        // `history(...).get(0)` is the message just sent, here the image, and its media URL is the
        // very file the plugin created.
        assertEquals(Uri.fromFile(photos[0]), ((ImageMessage) history(Conversation.ConversationType.PRIVATE, b.id).get(0).getContent()).getMediaUrl());
        // The second bubble is the image view itself, identified by its resource id.
        assertEquals(io.rong.imkit.R.id.rc_img, bubble(chat, 1).getId());

        // the friend finds both in the conversation tab and in the chat
        signIn(b);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_tab_conversation);
        RecyclerView list = tabList(main, ConversationListFragment.class);
        assertEquals("小安", text(row(list, 0), R.id.tv_name));
        // Both the text and the photo arrive unread for b, so the row's count is 2.
        assertEquals("2", text(row(list, 0), R.id.tv_num));
        // The row's preview shows the last message, the photo, as its placeholder label.
        assertEquals("[图片]", text(row(list, 0), R.id.tv_content));
        click(row(list, 0));
        ChatActivity got = next(ChatActivity.class);
        assertEquals("你好", text(bubble(got, 0), io.rong.imkit.R.id.rc_text));
        assertEquals(io.rong.imkit.R.id.rc_img, bubble(got, 1).getId());
        // a message that comes while the chat is open is drawn at once by its receive listener
        RongIMClient.connect(String.valueOf(a.id), null);
        send(b, TextMessage.obtain("在吗"));
        // Switching the connection back to b before the check lets b's open chat receive the
        // message and draw it as bubble 2 without reopening.
        RongIMClient.connect(String.valueOf(b.id), null);
        assertEquals("在吗", text(bubble(got, 2), io.rong.imkit.R.id.rc_text));
    }

    @Test
    public void chatSettingsDoNotDisturbEncryptionAndClearHistory() {
        ChatActivity chat = chatFromProfile(b);
        send(b, TextMessage.obtain("你好"));
        click(chat, R.id.iv_info);
        ChatInfoActivity info = next(ChatInfoActivity.class);
        // The profile name loads asynchronously, and the account name is shown beneath it as the
        // nickname.
        waitUntil(() -> "小白".equals(text(info, R.id.tv_name)));
        assertEquals("bob01", text(info, R.id.tv_nickname));

        Switch dnd = info.findViewById(R.id.sv_message);
        assertFalse(dnd.isChecked());
        // The switch takes effect immediately with no confirmation; the IM conversation's
        // notification status becomes do-not-disturb.
        click(dnd);
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, notification(b));
        // encrypted chat: the conversation moves from tag "0" (put there by the profile's send button) to "1"
        click(info, R.id.tv_encryption);
        // Encryption needs the confirmation dialog's positive button before it changes the tag.
        confirm(info);
        assertEquals("移出私密聊天", text(info, R.id.tv_encryption));
        assertEquals(List.of("1"), tags(b));
        click(info, R.id.tv_clear);
        // Clearing also needs confirmation, and afterwards the IM history of the conversation is
        // empty.
        confirm(info);
        assertTrue(history(Conversation.ConversationType.PRIVATE, b.id).isEmpty());

        // the screen shows the stored state the next time
        ChatInfoActivity again = launch(ChatInfoActivity.class, info.getIntent());
        assertTrue(((Switch) again.findViewById(R.id.sv_message)).isChecked());
        assertEquals("移出私密聊天", text(again, R.id.tv_encryption));
        click(again, R.id.tv_encryption);
        confirm(again);
        // Leaving encrypted chat returns the conversation to tag "0" only.
        assertEquals(List.of("0"), tags(b));
    }

    @Test
    public void pluginBoardSendsACardASpeechAndAnAlbumPicture() {
        User c = server.state.addUser("cat01", "13800000003", "abc12345", "小茶");
        // c is made a friend of a so the contact picker has a row named for c to tap.
        server.state.befriend(a.id, c.id).commonUseFlag = 1;
        // A voice speech (type 0) lasting 75 seconds, saved in a's name so the speech picker lists
        // it.
        Speech.Record speech = speech(0, 75);
        ChatActivity chat = chatFromProfile(b);

        plugin(chat, "蜘信名片");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The picker is launched from the exact intent the card plugin started for a result.
        SelectFriendActivity select = launch(SelectFriendActivity.class, pick.intent);
        click(rowNamed(contacts(select), "小茶"));
        assertTrue(select.isFinishing());
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are handed back to the chat by hand.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
        // The newest message is the card, and it carries c's id as a string.
        CardMessage card = (CardMessage) history(Conversation.ConversationType.PRIVATE, b.id).get(0).getContent();
        assertEquals(String.valueOf(c.id), card.getUserId());
        assertEquals("小茶", text(bubble(chat, 0), R.id.tv_name));
        assertEquals("蜘信名片", text(bubble(chat, 0), R.id.tv_type));

        plugin(chat, "[录音演讲]");
        CollectionRecordSpeechActivity speeches = next(CollectionRecordSpeechActivity.class);
        RecyclerView list = speeches.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(speeches, R.id.tv_sure);
        // Confirming with nothing checked only shows a toast and leaves the screen open.
        assertEquals("请选择", toast());
        click(row(list, 0).findViewById(R.id.iv_check));
        // With one row checked, confirm sends the speech and finishes the screen.
        click(speeches, R.id.tv_sure);
        assertTrue(speeches.isFinishing());
        RecordSpeechMessage sent = (RecordSpeechMessage) history(Conversation.ConversationType.PRIVATE, b.id).get(0).getContent();
        assertEquals(speech.fileUrl, sent.getFileUrl());
        // The duration travels as the string "75", not as a number.
        assertEquals("75", sent.getDuration());

        plugin(chat, "相册");
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The album result carries the picked picture as the intent's data, and that URI is sent
        // unchanged as the image's media URL.
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
        assertEquals(picture, ((ImageMessage) history(Conversation.ConversationType.PRIVATE, b.id).get(0).getContent()).getMediaUrl());

        plugin(chat, "位置");
        // The location plugin only shows a toast and starts nothing.
        assertEquals("暂不支持发送位置", toast());
        // each message is drawn by its provider: card, speech (1 min 15 s), picture
        ChatActivity again = launch(ChatActivity.class, chat.getIntent());
        assertEquals("小茶", text(bubble(again, 0), R.id.tv_name));
        assertEquals("时长 01:15", text(bubble(again, 1), R.id.tv_duration));
        assertEquals(io.rong.imkit.R.id.rc_img, bubble(again, 2).getId());
    }

    @Test
    public void collectionPluginSendsACollectedArticleOrNameCard() {
        User c = server.state.addUser("cat01", "13800000003", "abc12345", "小茶");
        // An article by c with status 1, stored in the headlines area and collected by a, so it
        // appears in a's collection list.
        HeadLines.Article article = new HeadLines.Article(server.state.nextId(), c.id);
        article.title = "春天";
        article.headImageUrl = "http://example/a.png";
        article.status = 1;
        server.area(HeadLines.class).articles.put(article.id, article);
        server.state.addCollect(a.id, Mine.ARTICLE, article.id);
        // c's name card data lives in the circle area keyed by c's id, and a collects it under
        // `Mine.CARD`.
        server.area(Circle.class).cards.put(c.id, new HashMap<>(Map.of("realName", "茶茶", "postInfo", "经理")));
        server.state.addCollect(a.id, Mine.CARD, c.id);
        ChatActivity chat = chatFromProfile(b);

        plugin(chat, "我的收藏");
        SendCollectionActivity send = next(SendCollectionActivity.class);
        // The first tab of the collection screen lists articles.
        RecyclerView articles = tabList(send, CollectionArticleFragment.class);
        click(send, R.id.tv_sure);
        // Confirming with nothing selected only shows a toast.
        assertEquals("请选择", toast());
        click(row(articles, 0).findViewById(R.id.iv_select));
        click(send, R.id.tv_sure);
        assertTrue(send.isFinishing());
        ArticleMessage sent = (ArticleMessage) history(Conversation.ConversationType.PRIVATE, b.id).get(0).getContent();
        // The sent article message carries the article id as a string.
        assertEquals(String.valueOf(article.id), sent.getArticleId());

        // The screen is relaunched so the card can be picked on a fresh screen, and the pager is
        // moved to index 1, the card tab.
        send = launch(SendCollectionActivity.class, send.getIntent());
        ((ViewPager) send.findViewById(R.id.vp_content)).setCurrentItem(1);
        RecyclerView cards = tabList(send, CollectionCardFragment.class);
        click(row(cards, 0).findViewById(R.id.iv_select));
        click(send, R.id.tv_sure);
        // The newest message is now the card, pointing at c.
        CardMessage card = (CardMessage) history(Conversation.ConversationType.PRIVATE, b.id).get(0).getContent();
        assertEquals(String.valueOf(c.id), card.getUserId());
        ChatActivity again = launch(ChatActivity.class, chat.getIntent());
        assertEquals("春天", text(bubble(again, 0), R.id.tv_title));
        // The card bubble joins the real name, the card type label and the post, all from the
        // circle area's card data.
        assertEquals("茶茶 名片 经理", text(bubble(again, 1), R.id.tv_name) + " " + text(bubble(again, 1), R.id.tv_type)
                + " " + text(bubble(again, 1), R.id.tv_duty));
    }

    @Test
    public void giftBoardOpensTheRedPacketAndHoldToTalkSendsAVoice() {
        ChatActivity chat = chatFromProfile(b);
        click(chat, io.rong.imkit.R.id.rc_gift_toggle);
        ViewGroup panel = chat.findViewById(io.rong.imkit.R.id.rc_panel);
        ViewPager2 pager = panel.findViewById(io.rong.imkit.R.id.rc_view_pager);
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0; the first page is a grid
        // of gift plugins.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        GridView gifts = (GridView) row(pages, 0);
        // The gift board holds exactly one item.
        assertEquals(1, gifts.getAdapter().getCount());
        // The item view is inflated straight from the adapter rather than found on screen.
        View redPacket = gifts.getAdapter().getView(0, null, gifts);
        assertEquals("红包", text(redPacket, io.rong.imkit.R.id.rc_ext_plugin_title));
        click(redPacket);
        Intent red = shadowOf(app).getNextStartedActivity();
        assertEquals(PushRedEnvelopesActivity.class.getName(), red.getComponent().getClassName());
        // The red packet screen is opened with type "1".
        assertEquals("1", red.getStringExtra("type"));

        // Recording needs the audio permission, or holding the button would not record.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(chat, io.rong.imkit.R.id.rc_voice_toggle);
        View talk = panel.findViewById(io.rong.imkit.R.id.iv_transcribe);
        // Holding for 2500 ms with no slide sends a voice whose duration is 2, the whole seconds
        // of the hold.
        hold(talk, 2500, 0);
        HQVoiceMessage voice = (HQVoiceMessage) history(Conversation.ConversationType.PRIVATE, b.id).get(0).getContent();
        assertEquals(2, voice.getDuration());
        assertEquals("[语音] 2\"", text(bubble(chat, 0), 0));
        // sliding left cancels, and so does letting go too soon: nothing more is sent
        hold(talk, 2500, -300);
        hold(talk, 500, 0);
        assertEquals(1, history(Conversation.ConversationType.PRIVATE, b.id).size());
    }

    @Test
    public void shareContentToAFriendAndToAGroup() {
        // Launching the main screen connects the IM so the share screens can send.
        launch(MainActivity.class);
        // One lenient Gson payload with single-quoted values holds the fields of all eight model
        // classes, so each class reads what it needs from the same JSON.
        String json = "{id:41,memberId:" + a.id + ",title:'春天',nickName:'小安',realName:'安安',postInfo:'经理',avatar:'',"
                + "headImageUrl:'http://example/a.png',videoImageUrl:'http://example/v.png',"
                + "fileUrl:'http://example/v.mp4',duration:30}";
        // Each pair is a share type passed as `type` and the model class the payload is parsed
        // into for `data`.
        Object[][] shares = {{"sendSpiderArticle", ArticleModel.class}, {"sendSpiderShadow", SpiderShadowDetailModel.class},
                {"sendSpiderNews", SpiderMovieDetailModel.class}, {"sendSpiderDrama", SpiderMovieDetailModel.class},
                {"sendRecordSpeech", SpeechCollectModel.class}, {"sendVideoSpeech", SpeechCollectModel.class},
                {"sendNameCard", NameCardModel.class}, {"sendSpiderCard", UserInfoModel.class}};
        for (Object[] share : shares) {
            // Each pass opens the friend picker as a share and taps b's row.
            Intent intent = new Intent(app, SelectFriendActivity.class).putExtra("type", (String) share[0])
                    .putExtra("data", (Serializable) new Gson().fromJson(json, (Class<?>) share[1]));
            SelectFriendActivity select = launch(SelectFriendActivity.class, intent);
            click(rowNamed(contacts(select), "小白"));
            // Only the spider card share asks for confirmation before it sends.
            if ("sendSpiderCard".equals(share[0])) confirm(select);
            assertTrue(select.isFinishing());
            // Each share finishes the picker and opens the chat with b.
            assertEquals(String.valueOf(b.id), shadowOf(app).getNextStartedActivity().getStringExtra("targetId"));
        }
        // A group owned by b, type 0, with a as a member, so a can pick it in the group picker.
        Groups.Group group = server.area(Groups.class).add(server.state, b.id, 0, "读书会",
                LocalDateTime.now().format(Groups.TIME), List.of(a.id));
        SelectGroupActivity select = launch(SelectGroupActivity.class, new Intent(app, SelectGroupActivity.class)
                .putExtra("type", "sendSpiderDrama").putExtra("data", new Gson().fromJson(json, SpiderMovieDetailModel.class)));
        RecyclerView sections = select.findViewById(R.id.rv_list);
        // The group picker shows one section, and its nested list holds the group rows.
        waitUntil(() -> sections.getAdapter().getItemCount() == 1);
        click(rowNamed(row(sections, 0).findViewById(R.id.rv_list), "读书会"));
        assertTrue(select.isFinishing());
        Intent groupChat = shadowOf(app).getNextStartedActivity();
        assertEquals(Conversation.ConversationType.GROUP.getName(), groupChat.getStringExtra("ConversationType"));
        // The drama share lands in the group's history with the title from the payload.
        assertEquals("春天", ((SpiderDramaMessage) history(Conversation.ConversationType.GROUP, group.id).get(0).getContent()).getTitle());

        // the friend sees each message drawn by its provider
        signIn(b);
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, a.id);
        // Bubbles 0 to 3 are the article, shadow, news and drama shares, each showing the title.
        // The group share is not in this private chat.
        for (int i = 0; i < 4; i++) assertEquals("春天", text(bubble(chat, i), R.id.tv_title));
        // Both speech shares show the payload's 30 seconds as 00:30.
        assertEquals("时长 00:30", text(bubble(chat, 4), R.id.tv_duration));
        assertEquals("时长 00:30", text(bubble(chat, 5), R.id.tv_duration));
        // The name card share takes its name and post from the payload's realName and postInfo.
        assertEquals("安安 名片 经理", text(bubble(chat, 6), R.id.tv_name) + " " + text(bubble(chat, 6), R.id.tv_type)
                + " " + text(bubble(chat, 6), R.id.tv_duty));
        // The spider card share shows the nickname with the spider card label.
        assertEquals("小安 蜘信名片", text(bubble(chat, 7), R.id.tv_name) + " " + text(bubble(chat, 7), R.id.tv_type));
    }

    @Test
    public void tappingEachCustomBubbleOpensItsTarget() {
        Groups groups = server.area(Groups.class);
        // Three days ahead, so the invitation's time has not passed when it is tapped.
        String later = LocalDateTime.now().plusDays(3).format(Groups.TIME);
        Groups.Group reading = groups.add(server.state, a.id, 0, "读书会", later, List.of(b.id));
        Groups.Group outing = groups.add(server.state, a.id, 2, "春游", later, List.of(b.id));
        Uri voice = Uri.parse(server.getBaseUrl() + "/files/1/voice.mp3");
        // Registers a 3000 ms duration for the voice URL so the media player can prepare and play
        // it in place.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        launch(MainActivity.class);
        send(b, ArticleMessage.obtain("7", "http://example/a.png", "文章"));
        // Two cards to a: flag "0" opens the name card screen, flag "1" opens the profile, per the
        // table below.
        send(b, CardMessage.obtain(String.valueOf(a.id), "安安", "", "0", "经理"));
        send(b, CardMessage.obtain(String.valueOf(a.id), "小安", "", "1", ""));
        send(b, SpiderDramaMessage.obtain("8", "http://example/d.png", "剧"));
        send(b, SpiderNewsMessage.obtain("9", "http://example/n.png", "新闻"));
        send(b, SpiderShadowMessage.obtain("10", "http://example/s.png", "影"));
        send(b, VideoSpeechMessage.obtain("11", "http://example/v.mp4", "30"));
        send(b, GroupInviteMessage.obtain(String.valueOf(reading.id), "读书会", "0"));
        send(b, InvitationMessage.obtain(String.valueOf(outing.id), "春游", "2", later, null));
        // The ten messages are sent by a to b, and positions 0 to 9 in b's chat follow this order.
        send(b, RecordSpeechMessage.obtain("12", voice.toString(), "3"));

        signIn(b);
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, a.id);
        // Each row is the expected activity, the extra's key and its value for bubbles 0 to 6. The
        // ids are longs, and the video speech passes a whole model whose id is compared.
        Object[][] targets = {{ArticleActivity.class, "id", 7L}, {MyNameCardActivity.class, "userId", a.id},
                {InformationActivity.class, "userId", a.id}, {TvDetailActivity.class, "id", 8L}, {NewsDetailActivity.class, "id", 9L},
                {SpiderShadowDetailActivity.class, "id", 10L}, {VideoSpeechDetailActivity.class, "data", 11L}};
        for (int i = 0; i < targets.length; i++) {
            click(bubble(chat, i));
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) targets[i][0]).getName(), opened.getComponent().getClassName());
            Object extra = opened.getExtras().get((String) targets[i][1]);
            assertEquals(targets[i][2], extra instanceof SpeechCollectModel ? ((SpeechCollectModel) extra).getId() : extra);
        }

        // The group invite's operate button opens the group chat with the invited group's id.
        click(bubble(chat, 7).findViewById(R.id.tv_operate));
        Intent groupChat = shadowOf(app).getNextStartedActivity();
        assertEquals(String.valueOf(reading.id), groupChat.getStringExtra("targetId"));
        assertEquals(Conversation.ConversationType.GROUP.getName(), groupChat.getStringExtra("ConversationType"));

        // the invitation: refused, the member leaves the event and the bubble says so
        click(bubble(chat, 8));
        // Tapping the invitation shows the sign dialog.
        SecretaryDeskSignDialog sign = dialog(chat, SecretaryDeskSignDialog.class);
        click(sign.getDialog().findViewById(R.id.tv_refuse));
        // Refusing removes b from the outing's members on the backend, after which the bubble
        // shows the refusal text.
        waitUntil(() -> !outing.members.containsKey(b.id));
        // The expected text is the refusal string filled with the name of group type 2.
        String refused = app.getString(R.string.reject_invitation, ConfigConstant.getGroupTypeName(app, 2));
        waitUntil(() -> refused.equals(text(bubble(chat, 8), R.id.tv_name)));
        click(bubble(chat, 8));
        // A refused invitation no longer opens the sign dialog when tapped.
        assertFalse(sign.isAdded() || chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SecretaryDeskSignDialog));

        // the recorded speech plays in place and is marked listened
        click(bubble(chat, 9));
        waitUntil(() -> "收听中".equals(text(bubble(chat, 9), R.id.tv_status)));
        // Masking the received-status flag with 2 keeps only that bit; the assertion holds only
        // when it is set, the mark the comment above calls listened.
        assertEquals(2, history(Conversation.ConversationType.PRIVATE, a.id).get(0).getReceivedStatus().getFlag() & 2);
        // Advancing 3100 ms passes the 3000 ms registered above, so playback ends and the status
        // returns to its idle label.
        idleFor(3100);
        assertEquals("点击收听", text(bubble(chat, 9), R.id.tv_status));
    }

    @Test
    public void memberNotesAreListedAndSent() {
        launch(MainActivity.class);
        click(profile(b), R.id.tv_note);
        NoteActivity note = next(NoteActivity.class);
        assertEquals("小白", text(note, R.id.tv_title));
        EditText input = note.findViewById(R.id.et_content);
        // The send action on an empty box only shows a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入内容", toast());
        input.setText("明天见");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = note.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("明天见", text(row(list, 0), R.id.tv_right_content));
        // After sending, the note appears on the right and the box is emptied.
        assertEquals("", input.getText().toString());

        // the other member: an unread note on the mine tab, then the note on the left
        signIn(b);
        MainActivity main = launch(MainActivity.class);
        // The mine tab badge counts b's one unread note.
        waitUntil(() -> "1".equals(text(main, R.id.tv_mine_num)));
        click(profile(a), R.id.tv_note);
        NoteActivity got = next(NoteActivity.class);
        RecyclerView notes = got.findViewById(R.id.rv_list);
        waitUntil(() -> notes.getAdapter().getItemCount() == 1);
        assertEquals("明天见", text(row(notes, 0), R.id.tv_left_content));
        // Opening the note screen marks a's note read on the backend; here `chat` is the field,
        // not a local screen.
        assertTrue(chat.notes.get(0).read);
    }

    @Test
    public void clearChatRecordsAndTheChatMediaHistory() {
        launch(MainActivity.class);
        send(b, TextMessage.obtain("你好"));
        send(b, ImageMessage.obtain(Uri.parse("file:///sdcard/a.jpg"), true));
        send(b, ImageMessage.obtain(Uri.parse("file:///sdcard/b.jpg"), true));
        // The main screen is launched a second time after the sends so the menu shows the
        // conversation that now exists.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        click(rowNamed(main.findViewById(R.id.rv_menu), "清空聊天记录"));
        ClearChatActivity clear = next(ClearChatActivity.class);
        RecyclerView conversations = clear.findViewById(R.id.rv_list);
        // The conversation row appears at once, before its name is known.
        assertEquals(1, conversations.getAdapter().getItemCount());
        // the name arrives after the list was drawn
        waitUntil(() -> "小白".equals(text(row(conversations, 0), R.id.tv_name)));
        click(clear, R.id.ll_select_all);
        // Select all swaps the row's check icon to the selected drawable.
        assertEquals(R.mipmap.ic_check_select, shadowOf(((ImageView) row(conversations, 0).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());

        click(row(conversations, 0));
        HistoryMsgActivity media = next(HistoryMsgActivity.class);
        RecyclerView days = media.findViewById(R.id.rv_list);
        waitUntil(() -> days.getAdapter().getItemCount() == 1);
        // The media history groups by day: one day holding the two pictures. The text message is
        // not part of it.
        assertEquals(2, ((RecyclerView) row(days, 0).findViewById(R.id.rv_list)).getAdapter().getItemCount());
        click(media, R.id.ll_select_all);
        click(media, R.id.tv_remove);
        // Removal only happens after the custom dialog's confirm button.
        click(dialog(media, CurrencyDialog.class).getDialog().findViewById(R.id.tv_sure));
        waitUntil(() -> days.getAdapter().getItemCount() == 0);
        // only the pictures went; the text stays
        List<Message> left = history(Conversation.ConversationType.PRIVATE, b.id);
        assertEquals(1, left.size());
        assertTrue(left.get(0).getContent() instanceof TextMessage);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theChatMediaHistoryPagesEachKindFromItsOwnOldest() {
        launch(MainActivity.class);
        // One voice first, then 21 pictures, so the voice is the oldest message.
        send(b, HQVoiceMessage.obtain(Uri.parse("file:///sdcard/a.aac"), 3));
        for (int i = 0; i < 21; i++) {
            send(b, ImageMessage.obtain(Uri.parse("file:///sdcard/" + i + ".jpg"), true));
        }
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        click(rowNamed(main.findViewById(R.id.rv_menu), "清空聊天记录"));
        ClearChatActivity clear = next(ClearChatActivity.class);
        click(row(clear.findViewById(R.id.rv_list), 0));
        HistoryMsgActivity media = next(HistoryMsgActivity.class);
        RecyclerView days = media.findViewById(R.id.rv_list);
        waitUntil(() -> days.getAdapter().getItemCount() == 1);
        // the tall screen shows the whole day, so the pull reaches past its end
        pullUp(media.srlRefresh);
        // the oldest picture is older than the newest 20 pictures but newer than the voice
        waitUntil(() -> ((RecyclerView) row(days, 0).findViewById(R.id.rv_list)).getAdapter().getItemCount() == 22);
    }

    // --- rules the jobs rest on ---

    @Test
    public void customerServiceHeaderWithoutAServiceSaysSo() {
        // No id is in `chat.services`, so the tab receives an empty service list.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_tab_conversation);
        waitUntil(() -> serviceList(main) != null);
        click(main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.ll_service));
        assertEquals("暂无在线客服", toast());
        // Nothing is started when there is no service.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void littleSecretaryShowsTheNewestPageAndPullDownLoadsOlder() {
        for (int i = 1; i <= 25; i++) chat.secretary(a.id, "消息" + i);
        LittleSecretaryActivity secretary = launch(LittleSecretaryActivity.class);
        RecyclerView list = secretary.findViewById(R.id.rv_list);
        // The first page holds the 20 newest messages, 6 to 25, oldest at the top, so the newest
        // is at row 19.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("消息25", text(row(list, 19), R.id.tv_left_content));
        ((SmartRefreshLayout) secretary.findViewById(R.id.srl_refresh)).autoRefresh();
        // Pulling down loads the 5 older ones, making 25 in order from 1 to 25.
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("消息1", text(row(list, 0), R.id.tv_left_content));
        assertEquals("消息25", text(row(list, 24), R.id.tv_left_content));
    }

    @Test
    public void notesPulledPastTheOldestPageAreNotShownTwice() {
        signIn(b);
        // b sends 25 notes to a through the API, each waited on so the order holds.
        for (int i = 1; i <= 25; i++) Api.getService().sendNoteMessage(Map.of("noteMemberId", a.id, "content", "备忘" + i)).blockingFirst();
        signIn(a);
        // a opens the notes with b directly, passing b's id and name as the screen expects.
        NoteActivity note = launch(NoteActivity.class, new Intent(app, NoteActivity.class).putExtra("memberId", b.id).putExtra("name", "小白"));
        RecyclerView list = note.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        SmartRefreshLayout refresh = note.findViewById(R.id.srl_refresh);
        refresh.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        // A second pull with everything loaded must add nothing; the wait ends when the refresh
        // layout's private `refreshing` field is false.
        refresh.autoRefresh();
        waitUntil(() -> !(boolean) ReflectionHelpers.getField(refresh, "refreshing"));
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("备忘1", text(row(list, 0), R.id.tv_left_content));
    }

    @Test
    public void littleSecretaryPulledDownWithAllShownAddsNoDuplicates() {
        for (int i = 1; i <= 25; i++) chat.secretary(a.id, "消息" + i);
        LittleSecretaryActivity secretary = launch(LittleSecretaryActivity.class);
        RecyclerView list = secretary.findViewById(R.id.rv_list);
        SmartRefreshLayout srl = secretary.findViewById(R.id.srl_refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        for (int pull = 0; pull < 2; pull++) {
            // The list must be at its top for the drag to reach the refresh layout.
            list.scrollToPosition(0);
            idle();
            long t = SystemClock.uptimeMillis();
            // A 400 px downward drag from y 100 to 500 and release, built by hand each pass
            // instead of calling `autoRefresh`.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
                srl.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
            }
            waitUntil(() -> !(boolean) ReflectionHelpers.getField(srl, "refreshing"));
        }
        // After two pulls the list still holds 25 with no duplicates, with the oldest at the top.
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("消息1", text(row(list, 0), R.id.tv_left_content));
    }

    @Test
    public void notesAreListedPerMemberAndDeletedOnlyForTheDeleter() {
        User c = server.state.addUser("cat01", "13800000003", "abc12345", "小茶");
        signIn(b);
        // A note to another member succeeds with a null result.
        assertEquals(null, Api.getService().sendNoteMessage(Map.of("noteMemberId", a.id, "content", "一")).blockingFirst().result);
        // A note to oneself is refused with the user-not-found message.
        assertEquals("该用户不存在", Api.getService().sendNoteMessage(Map.of("noteMemberId", b.id, "content", "自己")).blockingFirst().message);
        signIn(c);
        Api.getService().sendNoteMessage(Map.of("noteMemberId", a.id, "content", "二")).blockingFirst();
        Api.getService().sendNoteMessage(Map.of("noteMemberId", a.id, "content", "三")).blockingFirst();
        signIn(a);
        // a has three unread notes, one from b and two from c.
        assertEquals(Integer.valueOf(3), Api.getService().noteUnReadCount().blockingFirst().result);
        List<NoteMemberModel> rows = Api.getService().noteMemberList(1, 20).blockingFirst().result.getRecords();
        // The member with the most recent note comes first: c, then b. c's row shows its last note
        // and 2 unread.
        assertEquals(List.of(c.id, b.id), List.of(rows.get(0).getId(), rows.get(1).getId()));
        assertEquals("三", rows.get(0).getLastContent());
        assertEquals(2, rows.get(0).getUnReadNum());
        // a deletes b from the list, which removes b's row and b's unread note from a's counts
        // only.
        Api.getService().deleteNoteMember(b.id).blockingFirst();
        assertEquals(1, Api.getService().noteMemberList(1, 20).blockingFirst().result.getRecords().size());
        assertEquals(Integer.valueOf(2), Api.getService().noteUnReadCount().blockingFirst().result);
        signIn(b);
        // b still sees the note it sent, so the deletion did not touch b's side.
        assertEquals("一", Api.getService().noteMessageList(a.id, 1, 20).blockingFirst().result.getRecords().get(0).getContent());
    }

    @Test
    public void bubblesDrawWithoutUserInfoOrANumericDuration() {
        launch(MainActivity.class);
        // a member the backend no longer knows: no user info ever arrives, the id stands in for the name
        User gone = server.state.addUser("gone01", "13800000005", "abc12345", "走了");
        // After removal, fetching this user's info never succeeds.
        server.state.removeUser(gone);
        send(gone, GroupInviteMessage.obtain("99", "读书会", "0"));
        // An empty duration string is drawn as zero.
        send(gone, RecordSpeechMessage.obtain("12", "http://example/s.mp3", ""));
        ChatActivity chat = chat(Conversation.ConversationType.PRIVATE, gone.id);
        // The invite text uses the sender's id where the name would be.
        assertEquals("你邀请" + gone.id + "加入读书会", text(bubble(chat, 0), R.id.tv_content));
        assertEquals("时长 00:00", text(bubble(chat, 1), R.id.tv_duration));
    }

    @Test
    public void aPlainInvitationRowDoesNotKeepAWeddingLook() {
        InvitationMessageProvider provider = new InvitationMessageProvider();
        FrameLayout parent = new FrameLayout(app);
        // One holder is bound twice, as a recycled row would be.
        ViewHolder holder = provider.onCreateViewHolder(parent, 0);
        ViewHolder row = new ViewHolder(app, parent);
        TextView name = holder.getView(R.id.tv_name);
        ColorStateList plain = name.getTextColors();
        String later = LocalDateTime.now().plusDays(3).format(Groups.TIME);
        // Type "3" sets a background on the container.
        provider.bindViewHolder(holder, row, ui(InvitationMessage.obtain("1", "婚礼", "3", later, null)), 0, new ArrayList<>());
        assertNotNull(holder.getView(R.id.ll_container).getBackground());
        provider.bindViewHolder(holder, row, ui(InvitationMessage.obtain("2", "读书会", "0", later, null)), 0, new ArrayList<>());
        // Binding a type "0" invitation afterwards clears the background and restores the original
        // text color.
        assertNull(holder.getView(R.id.ll_container).getBackground());
        assertEquals(plain, name.getTextColors());
    }

    @Test
    public void aCardPickedFromRecentChatsKeepsTheFullAvatarUrl() {
        // A full URL on the backend, so the card can be checked for the whole value.
        b.avatar = server.getBaseUrl() + "/files/9/b.png";
        ChatActivity chat = chatFromProfile(b);
        send(b, TextMessage.obtain("你好"));
        // Waits until the IM has b's user info cached, which the recent chat row relies on.
        waitUntil(() -> RongUserInfoManager.getInstance().getUserInfo(String.valueOf(b.id)) != null);
        plugin(chat, "蜘信名片");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        SelectFriendActivity select = launch(SelectFriendActivity.class, pick.intent);
        // Waits for the contacts list before the recent chat button is used.
        contacts(select);
        click(select, R.id.tv_recent_chat);
        ShadowActivity.IntentForResult recent = shadowOf(select).getNextStartedActivityForResult();
        RecentChatActivity recentChat = launch(RecentChatActivity.class, recent.intent);
        click(rowNamed(recentChat.findViewById(R.id.rv_list), "小白"));
        // Results are passed back down the chain by hand: recent chats to the picker, then the
        // picker to the chat.
        shadowOf(select).receiveResult(recent.intent, shadowOf(recentChat).getResultCode(), shadowOf(recentChat).getResultIntent());
        shadowOf(chat).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
        // The sent card keeps b's full avatar URL.
        assertEquals(b.avatar, ((CardMessage) history(Conversation.ConversationType.PRIVATE, b.id).get(0).getContent()).getAvatar());
    }

    // --- helpers ---

    /** Presses view, slides by dx, holds for millis and lets go. */
    private void hold(View view, long millis, float dx) {
        // All events share the down time t. The move happens at once, and the release uses the
        // clock after `idleFor`, so the gap is the held time.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
        idleFor(millis);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100 + dx, 100, 0));
        idle();
    }

    /** The list of the screen's tab fragment of type, once it shows rows. */
    private RecyclerView tabList(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array lets the lambda store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        // The fragments are scanned again on every poll because the tab fragment and its view may
        // be created late. The wait only ends once the list has at least one row.
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.rv_list);
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    private static UiMessage ui(MessageContent content) {
        // Target id "1" in a private conversation, marked as received so the provider draws it as
        // an incoming bubble.
        Message message = Message.obtain("1", Conversation.ConversationType.PRIVATE, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        return new UiMessage(message);
    }

    /** A speech of the signed-in member as the speech screens save it (type 0 voice, 1 video). */
    private Speech.Record speech(int type, int duration) {
        // The id comes from the backend's counter and is also built into the file URL, so each
        // speech gets its own file name.
        Speech.Record r = new Speech.Record();
        r.id = server.state.nextId();
        r.memberId = a.id;
        r.type = type;
        r.fileUrl = server.getBaseUrl() + "/files/1/speech" + r.id + ".mp3";
        r.duration = duration;
        server.area(Speech.class).records.put(r.id, r);
        return r;
    }

    /**
     * Waits until the contact list fragment has rows, then looks the list up again to return it.
     */
    private RecyclerView contacts(FragmentActivity activity) {
        waitUntil(() -> {
            RecyclerView list = contactList(activity);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return contactList(activity);
    }

    /**
     * Returns the list of the first contact list fragment that has a view, or null while none has.
     */
    private RecyclerView contactList(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonListFragment && f.getView() != null) return f.getView().findViewById(R.id.rv_list);
        }
        return null;
    }

    /** The service list the conversation tab was answered with, null until the answer arrives. */
    private static Object serviceList(MainActivity main) {
        // Reads the private `serviceList` field of the fragment tagged "tab1" by reflection.
        return ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentByTag("tab1"), "serviceList");
    }

    private View rowNamed(View list, String name) {
        // Casts and forwards, so callers can pass a `findViewById` result directly.
        return rowNamed((RecyclerView) list, name);
    }

    /**
     * Returns the first row whose `tv_name` shows the name; rows without that view are skipped,
     * and an `AssertionError` is thrown if none matches.
     */
    private View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = row(list, i).findViewById(R.id.tv_name);
            if (view != null && name.equals(view.getText().toString())) return row(list, i);
        }
        throw new AssertionError("no row " + name);
    }

    /** A conversation opened the way RouteUtils opens it, after MainActivity connected the IM. */
    private ChatActivity chat(Conversation.ConversationType type, long targetId) {
        launch(MainActivity.class);
        return launch(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("targetId", String.valueOf(targetId))
                .putExtra("ConversationType", type.getName()));
    }

    /** user's profile, opened as a contact row opens it. */
    private InformationActivity profile(User user) {
        // The profile is ready once the user's nickname is shown.
        InformationActivity info = launch(InformationActivity.class, new Intent(app, InformationActivity.class).putExtra("userId", user.id));
        waitUntil(() -> user.nickName.equals(text(info, R.id.tv_name)));
        return info;
    }

    /** The signed-in member's chat with user, from the user's profile after MainActivity connected. */
    private ChatActivity chatFromProfile(User user) {
        launch(MainActivity.class);
        click(profile(user), R.id.btn_send_message);
        ChatActivity chat = next(ChatActivity.class);
        // Checks the chat was opened for user, not some other target.
        assertEquals(String.valueOf(user.id), chat.getIntent().getStringExtra("targetId"));
        return chat;
    }

    /** The content view of the chat's message at position. */
    private View bubble(ChatActivity chat, int position) {
        RecyclerView list = chat.findViewById(io.rong.imkit.R.id.rc_message_list);
        // Waits until the message list holds the position, then returns the first child of the
        // row's content frame, the view the provider drew.
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        return ((ViewGroup) row(list, position).findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0);
    }

    /** Taps the plugin board's item titled title. */
    private void plugin(ChatActivity chat, String title) {
        // The board is toggled open each call before it is searched.
        click(chat, io.rong.imkit.R.id.rc_plugin_toggle);
        GridView board = chat.findViewById(io.rong.imkit.R.id.rc_plugin_board);
        for (int i = 0; i < board.getAdapter().getCount(); i++) {
            // Items are matched by the title each plugin reports for this chat.
            if (title.equals(((IPluginModule) board.getAdapter().getItem(i)).obtainTitle(chat))) {
                // The click goes through the grid with no item view, then idles so the plugin's
                // work finishes.
                board.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no plugin " + title);
    }

    private void confirm(FragmentActivity activity) {
        // Presses the positive button of the screen's common alert dialog.
        click(dialog(activity, CommonAlertDialogFragment.class).getDialog().findViewById(R.id.tv_positive));
    }

    private Conversation.ConversationNotificationStatus notification(User user) {
        List<Conversation.ConversationNotificationStatus> status = new ArrayList<>();
        // The status is collected through the callback; `get(0)` expects the callback to have run
        // before the call returns.
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, String.valueOf(user.id), result(status::add));
        return status.get(0);
    }

    private List<String> tags(User user) {
        List<String> tags = new ArrayList<>();
        // The tag ids are gathered in the callback, which must run before the method returns its
        // list.
        RongCoreClient.getInstance().getTagsFromConversation(new ConversationIdentifier(Conversation.ConversationType.PRIVATE, String.valueOf(user.id)),
                new IRongCoreCallback.ResultCallback<List<ConversationTagInfo>>() {
                    @Override
                    public void onSuccess(List<ConversationTagInfo> list) {
                        for (ConversationTagInfo info : list) tags.add(info.getTagInfo().getTagId());
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode e) {
                        // Any error fails the test straight away instead of returning an empty
                        // list.
                        throw new AssertionError(e);
                    }
                });
        return tags;
    }

    /** Sends content from the signed-in member to user, as the app's send paths do. */
    private void send(User to, MessageContent content) {
        // Sends a private message to the given user from whichever identity the IM is connected
        // as, passing null for the three remaining arguments.
        RongIMClient.getInstance().sendMessage(Message.obtain(String.valueOf(to.id), Conversation.ConversationType.PRIVATE, content),
                null, null, null);
    }
}
