/*
 * Robolectric tests that drive the Mine tab and each screen its menu opens, seeding the in-process
 * test server before a screen loads and then asserting on views, started intents, shared
 * preferences and the server's recorded state. setUp creates user b, signs in user a and keeps the
 * Mine, HeadLines and Circle areas so tests can add articles, films, cards, music and visits
 * directly. Navigation goes through mineTab, which sets main; menuRow, open, fromMine and
 * collection then click rows on it and pick up the next started activity. flag reads a's saved
 * config on the server, which is how the switch tests see what a screen sent.
 */
package com.mivivan.spiderletter.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.AppTestBase;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.ui.adapter.MineMenuAdapter;
import com.mivivan.spiderletter.ui.chat.NoteActivity;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.ui.headLines.TvDetailActivity;
import com.mivivan.spiderletter.ui.home.EditNameCardActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.home.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import server.ApiError;
import server.Chat;
import server.Circle;
import server.HeadLines;
import server.Mine;
import server.StubServer;
import server.User;

/**
 * The Mine tab and the screens its menu opens: settings, blacklist, collections, name cards,
 * notes, visitors and the music library, against the backend stand-in. (The voice and video
 * speech collections behind MyCollectionActivity are driven in SpeechJobsTest.)
 */
public class MineJobsTest extends AppTestBase {

    /**
     * The signed-in user; every flag, collect and note assertion is made from this user's side.
     */
    private User a;
    /**
     * The second user, created before a signs in, who acts as friend, visitor, note sender and
     * content author.
     */
    private User b;
    private Mine mine;
    private HeadLines headLines;
    private Circle circle;
    /**
     * Set only by mineTab; menuRow reads it, so any helper that finds menu rows needs mineTab to
     * have run first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        agreed();
        // b is added to server state only and never signed in, so the app session belongs to a
        // alone.
        b = server.state.addUser("bob01", "13900000002", "abc12345", "小白");
        a = signedIn("amy01", "13900000001", "安安");
        mine = server.area(Mine.class);
        headLines = server.area(HeadLines.class);
        circle = server.area(Circle.class);
    }

    @Test
    public void mineTabShowsTheProfileMenuAndUnreadNotes() {
        // The signature goes into a's extra map before signIn so that the profile fetched at
        // sign-in carries it.
        a.extra.put("signature", "天天向上");
        signIn(a);
        // One unread note from b to a; the My Notes row badge should show 1 while the visitors row
        // badge stays hidden.
        note(b, a, "明天开会");
        mineTab();
        assertEquals("安安", text(main, R.id.tv_name));
        assertEquals(app.getString(R.string.show_account, "amy01"), text(main, R.id.tv_account));
        assertEquals("天天向上", text(main, R.id.tv_signature));
        // The badge count arrives asynchronously, so the test waits for visibility before reading
        // the number.
        waitUntil(() -> menuRow(MyNoteActivity.class).findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(menuRow(MyNoteActivity.class), R.id.tv_num));
        assertEquals(View.GONE, menuRow(MyVisitorActivity.class).findViewById(R.id.tv_num).getVisibility());
        click(main, R.id.ll_user);
        started(ProfileActivity.class);
    }

    @Test
    public void newMessageSwitchesSaveToTheServerAndTheImSettings() {
        NewMsgTipActivity tip = fromMine(NewMsgTipActivity.class);
        // The IM settings cache keys each flag by user id plus a suffix, so these reads only see
        // a's entries.
        SharedPreferences cache = app.getSharedPreferences("rc_user_config", 0);
        // Quiet hours are switched on beforehand so the second click can show that turning
        // messages back on clears them.
        cache.edit().putBoolean(a.id + "_doNotDisturb", true).apply();
        waitUntil(() -> checked(tip, R.id.sw_new_msg));
        click(tip, R.id.sw_new_msg);
        // Switching new-message tips off should send receiveMsgFlag 0 to the server and also write
        // _newMessageRemind false locally.
        waitUntil(() -> flag("receiveMsgFlag") == 0);
        assertFalse(cache.getBoolean(a.id + "_newMessageRemind", true));
        click(tip, R.id.sw_new_msg);
        waitUntil(() -> flag("receiveMsgFlag") == 1);
        assertFalse("turning messages on clears the quiet hours", cache.getBoolean(a.id + "_doNotDisturb", true));
        click(tip, R.id.sw_voice);
        click(tip, R.id.sw_show_detail);
        // Voice and detail switches each map to their own server flag and their own local key, so
        // both clicks are checked together.
        waitUntil(() -> flag("voiceFlag") == 0 && flag("noticeDetailsFlag") == 0);
        assertFalse(cache.getBoolean(a.id + "_newMessageRing", true));
        assertFalse(cache.getBoolean(a.id + "_newMessageShow", true));
    }

    @Test
    public void privacySwitchesAreSavedInverted() {
        PrivacySettingsActivity privacy = fromMine(PrivacySettingsActivity.class);
        // Before any click, the phone switch is unchecked while showMobile is 1, which is the
        // inverted mapping being tested.
        waitUntil(() -> loaded(privacy) && !checked(privacy, R.id.sw_private_telephone) && flag("showMobile") == 1);
        click(privacy, R.id.sw_private_telephone);
        click(privacy, R.id.sw_private_card);
        click(privacy, R.id.sw_pay_video);
        // Per these expectations, showMobile and showCard drop to 0 when their switches turn on,
        // while paidFilms rises to 1 when its switch turns on.
        waitUntil(() -> flag("showMobile") == 0 && flag("showCard") == 0 && flag("paidFilms") == 1);
        // A fresh instance reloads from the server, so all three switches showing checked proves
        // the values were saved and read back.
        PrivacySettingsActivity again = launch(PrivacySettingsActivity.class);
        waitUntil(() -> checked(again, R.id.sw_private_telephone));
        assertTrue(checked(again, R.id.sw_private_card));
        assertTrue(checked(again, R.id.sw_pay_video));
    }

    @Test
    public void waysToAddMeEachWriteTheirOwnFlag() {
        click(fromMine(CurrencyActivity.class), R.id.tv_add_type);
        AddTypeActivity add = next(AddTypeActivity.class);
        // The spider-id switch starts checked because zhiXinFlag starts at 1 for a new user.
        waitUntil(() -> checked(add, R.id.sw_spider));
        click(add, R.id.sw_spider);
        waitUntil(() -> flag("zhiXinFlag") == 0);
        // Only zhiXinFlag changes, so each switch must target one flag and not resend the others.
        assertEquals("the spider-id switch leaves the phone one alone", 1, flag("mobileFlag"));
        assertTrue(checked(add, R.id.sw_phone));
        for (int id : new int[]{R.id.sw_phone, R.id.sw_group, R.id.sw_qr_code, R.id.sw_card}) {
            click(add, id);
        }
        // The four remaining switches start on, so the sum reaching 0 means each click turned its
        // own flag to 0.
        waitUntil(() -> flag("mobileFlag") + flag("groupFlag") + flag("qrFlag") + flag("cardFlag") == 0);
    }

    @Test
    public void fontSizeIsStoredAsLevelAndSize() {
        click(fromMine(CurrencyActivity.class), R.id.tv_txt_size);
        TxtSizeActivity size = next(TxtSizeActivity.class);
        ((SeekBar) size.findViewById(R.id.seekBar)).setProgress(3);
        // Text size is held in pixels, so 20sp is converted with the same display metrics to
        // compare.
        float sp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, app.getResources().getDisplayMetrics());
        assertEquals(sp20, ((TextView) size.findViewById(R.id.tv_txt_one)).getTextSize(), 0.01);
        click(size, R.id.tv_operate);
        assertTrue(size.isFinishing());
        // The saved level is one higher than the seek bar progress (3 becomes 4), while txtSize
        // stores the sp value.
        assertEquals(4, SharePreferenceUtil.getInt(app, "txtPro"));
        assertEquals(20, SharePreferenceUtil.getInt(app, "txtSize"));
        TxtSizeActivity again = launch(TxtSizeActivity.class);
        // Reopening maps the stored level 4 back to progress 3.
        assertEquals(3, ((SeekBar) again.findViewById(R.id.seekBar)).getProgress());
        assertEquals(sp20, ((TextView) again.findViewById(R.id.tv_txt_two)).getTextSize(), 0.01);
    }

    @Test
    public void confirmingAnUnmovedFontSizeKeepsTheSavedOne() {
        // Presetting level 4 and size 20 checks that confirming without moving the bar keeps the
        // saved size rather than writing a default.
        SharePreferenceUtil.putInt(app, "txtPro", 4);
        SharePreferenceUtil.putInt(app, "txtSize", 20);
        click(fromMine(CurrencyActivity.class), R.id.tv_txt_size);
        click(next(TxtSizeActivity.class), R.id.tv_operate);
        assertEquals(20, SharePreferenceUtil.getInt(app, "txtSize"));
    }

    @Test
    public void photoAndVideoSwitchesToggleLocally() {
        click(fromMine(CurrencyActivity.class), R.id.tv_photo_video);
        PhotoVideoActivity photo = next(PhotoVideoActivity.class);
        // The switch's starting state is read rather than assumed, since this screen has no server
        // flag to seed.
        boolean before = checked(photo, R.id.sw_photo);
        click(photo, R.id.sw_photo);
        click(photo, R.id.sw_video);
        assertEquals(!before, checked(photo, R.id.sw_photo));
        // Nothing opens from these switches, so no activity should have started.
        assertNull("nothing else opens", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void clearCacheShowsTheSizeThenDeletes() throws Exception {
        mineTab();
        File dir = app.getCacheDir();
        // The cache directory is emptied first so the size shown counts only the two files written
        // below.
        delete(dir);
        dir.mkdirs();
        File top = write(new File(dir, "a.bin"), 1536);
        // 1536 + 512 = 2048 bytes, shown as "2.00" with unit "KB"; the nested file checks that
        // subdirectories are counted and cleared.
        File nested = write(new File(dir, "sub/b.bin"), 512);
        ClearCacheActivity clear = open(ClearCacheActivity.class);
        assertEquals("2.00", text(clear, R.id.tv_size));
        assertEquals("KB", text(clear, R.id.tv_unit));
        // Files are removed about 1.7 seconds after the screen opens; the summary text appears
        // after a further delay.
        idleFor(1700);
        assertFalse(top.exists());
        assertFalse(nested.exists());
        idleFor(1400);
        assertEquals("2.00KB", text(clear, R.id.tv_clear_size));
        click(clear, R.id.tv_finish);
        assertTrue(clear.isFinishing());
    }

    @Test
    public void blacklistDeletesTheFriendAndTheChat() {
        // Marking the friendship black = 1 is what puts b on a's blacklist.
        server.state.befriend(a.id, b.id).black = 1;
        BlacklistActivity black = fromMine(BlacklistActivity.class);
        // Sending a message creates a private conversation with b, so the test can check that
        // removing b from the blacklist also deletes that chat.
        RongIM.getInstance().sendMessage(Message.obtain(String.valueOf(b.id), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("你好")), null, null, null);
        assertEquals(1, conversations().size());
        RecyclerView list = black.recyclerView;
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小白", text(row(list, 0), R.id.tv_name));
        click(row(list, 0).findViewById(R.id.tv_delete));
        // Deleting asks for confirmation first; confirm presses the dialog's positive button.
        confirm(black);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertNull(server.state.friend(a.id, b.id));
        assertTrue(conversations().isEmpty());
    }

    @Test
    public void articleCollectionOpensAndDeletes() {
        HeadLines.Article article = article("蛛网十年");
        // The collect is stored on the server directly, so the list must fetch it when it loads.
        server.state.addCollect(a.id, Mine.ARTICLE, article.id);
        ArticleCollectionActivity list = collection(R.id.tv_article, ArticleCollectionActivity.class);
        waitUntil(() -> count(list.recyclerView) == 1);
        assertEquals("蛛网十年", text(row(list.recyclerView, 0), R.id.tv_name));
        click(row(list.recyclerView, 0));
        assertEquals(article.id, started(ArticleActivity.class).getLongExtra("id", 0));
        // Management mode switches the button label to cancel and exposes the per-row delete icons
        // used next.
        click(list, R.id.tv_management);
        assertEquals(app.getString(R.string.cancel), text(list, R.id.tv_management));
        click(row(list.recyclerView, 0).findViewById(R.id.iv_delete));
        waitUntil(() -> count(list.recyclerView) == 0);
        assertTrue(server.state.collects.isEmpty());
        // Removing the last item shows the empty layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
        click(list, R.id.tv_management);
        assertEquals("管理", text(list, R.id.tv_management));
    }

    @Test
    public void filmCollectionOpensAndDeletes() {
        // The film gets one series entry and an empty cover URL before it is stored and collected.
        HeadLines.Film film = new HeadLines.Film(server.state.nextId(), b.id, 1);
        film.title = "蛛影春秋";
        film.videoImageUrl = "";
        HeadLines.Series series = new HeadLines.Series();
        series.id = server.state.nextId();
        film.list.add(series);
        headLines.films.put(film.id, film);
        server.state.addCollect(a.id, Mine.FILM, film.id);
        SpiderMovieCollectionActivity list = collection(R.id.tv_movie, SpiderMovieCollectionActivity.class);
        waitUntil(() -> count(list.recyclerView) == 1);
        assertEquals("蛛影春秋", text(row(list.recyclerView, 0), R.id.tv_name));
        click(row(list.recyclerView, 0));
        assertEquals(film.id, started(TvDetailActivity.class).getLongExtra("id", 0));
        // Film rows delete through tv_delete straight away, without management mode or a
        // confirmation dialog.
        click(row(list.recyclerView, 0).findViewById(R.id.tv_delete));
        waitUntil(() -> count(list.recyclerView) == 0);
        assertTrue(server.state.collects.isEmpty());
    }

    @Test
    public void aVisitorsNameCardIsCollectedThenListedAndDeleted() {
        // b gets a completed card, which a can open from b's profile and collect.
        card(b, "白小白");
        // Records b visiting a, so b appears in a's visitor list.
        mine.visit(b.id, a.id);
        MyVisitorActivity visitors = fromMine(MyVisitorActivity.class);
        waitUntil(() -> count(visitors.recyclerView) == 1);
        click(row(visitors.recyclerView, 0));
        InformationActivity info = shows(next(InformationActivity.class), b);
        click(info, R.id.tv_name_card);
        MyNameCardActivity card = next(MyNameCardActivity.class);
        waitUntil(() -> "白小白".equals(text(card, R.id.tv_name)));
        assertEquals(app.getString(R.string.card_collect), text(card, R.id.tv_operate));
        click(card, R.id.tv_operate);
        waitUntil(() -> app.getString(R.string.card_collected).equals(text(card, R.id.tv_operate)));
        // After collecting, the button shows the collected label and is disabled, so it cannot be
        // collected twice.
        assertFalse(card.findViewById(R.id.tv_operate).isEnabled());
        assertNotNull(server.state.collect(a.id, Mine.CARD, b.id));

        NameCardCollectionActivity list = collection(R.id.tv_name_card, NameCardCollectionActivity.class);
        waitUntil(() -> count(list.recyclerView) == 1);
        assertEquals("白小白", text(row(list.recyclerView, 0), R.id.tv_name));
        click(list, R.id.tv_management);
        click(row(list.recyclerView, 0).findViewById(R.id.iv_delete));
        waitUntil(() -> count(list.recyclerView) == 0);
        assertNull(server.state.collect(a.id, Mine.CARD, b.id));
        click(list, R.id.tv_management);
        assertEquals("管理", text(list, R.id.tv_management));
    }

    @Test
    public void myOwnNameCardIsEditedAndReloaded() {
        card(a, "安小安");
        signIn(a);
        mineTab();
        click(menuRow(MyNameCardActivity.class));
        // The activity is built from the intent the menu click started, so the test holds a
        // controller it can pause and resume later.
        ActivityController<MyNameCardActivity> controller = Robolectric.buildActivity(MyNameCardActivity.class,
                started(MyNameCardActivity.class)).setup();
        MyNameCardActivity card = controller.get();
        waitUntil(() -> "安小安".equals(text(card, R.id.tv_name)));
        assertEquals(app.getString(R.string.card_edit), text(card, R.id.tv_operate));
        click(card, R.id.tv_operate);
        EditNameCardActivity edit = next(EditNameCardActivity.class);
        waitUntil(() -> "蛛网公司".equals(text(edit, R.id.et_company)));
        type(edit, R.id.et_company, "新蛛网");
        click(edit, R.id.tv_sure);
        // Waits until the server-side card fields show the edited company, proving the save
        // reached the server.
        waitUntil(() -> "新蛛网".equals(circle.cards.get(a.id).get("company")));
        edit.finish();
        // Pausing and resuming the card screen makes it load the card again, picking up the edited
        // company.
        controller.pause().resume();
        waitUntil(() -> "新蛛网".equals(text(card, R.id.tv_company)));
    }

    @Test
    public void myNotesListOpenAndDelete() {
        User c = server.state.addUser("cat01", "13900000003", "abc12345", "小猫");
        // note stamps each note's time with the count of notes already stored, so the later note
        // from c is newer and lists first.
        Chat.Note first = note(b, a, "明天开会");
        note(c, a, "记得带伞");
        MyNoteActivity notes = fromMine(MyNoteActivity.class);
        waitUntil(() -> count(notes.recyclerView) == 2);
        assertEquals("小猫", text(row(notes.recyclerView, 0), R.id.tv_name));
        assertEquals("明天开会", text(row(notes.recyclerView, 1), R.id.tv_content));
        click(row(notes.recyclerView, 1));
        NoteActivity note = next(NoteActivity.class);
        assertEquals(b.id, note.getIntent().getLongExtra("memberId", 0));
        // Opening the note from b should mark it read on the server.
        waitUntil(() -> first.read);
        click(notes, R.id.tv_management);
        click(row(notes.recyclerView, 0).findViewById(R.id.iv_delete));
        waitUntil(() -> count(notes.recyclerView) == 1);
        // notes.get(1) is c's note, listed in row 0 and deleted here; the note stays stored and a
        // is added to its deletedBy set.
        assertTrue(server.area(Chat.class).notes.get(1).deletedBy.contains(a.id));
    }

    @Test
    public void myVisitorsShowWhoVisitedAndWhomIVisited() {
        mine.visit(b.id, a.id);
        MyVisitorActivity visitors = fromMine(MyVisitorActivity.class);
        RecyclerView visited = visitors.findViewById(R.id.rv_visited);
        waitUntil(() -> count(visitors.recyclerView) == 1);
        // a has visited nobody yet, so the "visited" list starts empty.
        assertEquals(0, count(visited));
        click(row(visitors.recyclerView, 0));
        Intent profile = started(InformationActivity.class);
        assertEquals(b.id, profile.getLongExtra("userId", 0));
        // Showing b's profile records a's visit to b, so after a refresh the visited list holds
        // one entry.
        shows(launch(InformationActivity.class, profile), b);
        visitors.srlRefresh.autoRefresh();
        waitUntil(() -> count(visited) == 1);
        assertEquals(1, count(visitors.recyclerView));
    }

    @Test
    public void musicLibraryCollectsUncollectsAndAuditions() {
        // Gives every media source a 3000 ms duration, so the shadow media player can start an
        // audition.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Adds a track owned by a with a 65-second duration, which shows as 01:05.
        mine.addMusic("我的歌", "安安", 65, 330).memberId = a.id;
        MusicLibraryActivity music = fromMine(MusicLibraryActivity.class);
        assertEquals(View.GONE, music.findViewById(R.id.tv_sure).getVisibility());
        RecyclerView library = page(music, MusicLibraryFragment.TYPE_LIBRARY).recyclerView;
        // Three tracks already on the server plus the one just added make four rows; the added one
        // is last.
        waitUntil(() -> count(library) == 4);
        View own = row(library, 3);
        assertEquals("原创 · 01:05", text(own, R.id.tv_info));
        // a's own track hides the collect icon, so a cannot collect it.
        assertEquals(View.GONE, own.findViewById(R.id.iv_collection).getVisibility());
        click(row(library, 0).findViewById(R.id.iv_collection));
        // The first value in the server's music map is assumed to be the track in row 0.
        Mine.Music first = mine.music.values().iterator().next();
        waitUntil(() -> server.state.collect(a.id, Mine.MUSIC, first.id) != null);
        waitUntil(() -> row(library, 0).findViewById(R.id.iv_collection).isSelected());

        click(row(library, 0).findViewById(R.id.tv_audition));
        String url = server.getBaseUrl() + "/files/music/" + first.id + ".wav";
        // Auditioning plays the track's file URL on the test server; a second click on the same
        // row stops playback and clears the playing URI.
        assertEquals(url, AudioPlayManager.getInstance().getPlayingUri().toString());
        click(row(library, 0).findViewById(R.id.tv_audition));
        assertNull(AudioPlayManager.getInstance().getPlayingUri());

        ((androidx.viewpager.widget.ViewPager) music.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Lets the ViewPager attach and load the collected page before it is looked up.
        idle();
        RecyclerView collected = page(music, MusicLibraryFragment.TYPE_COLLECTED).recyclerView;
        waitUntil(() -> count(collected) == 1);
        assertEquals(first.musicName, text(row(collected, 0), R.id.tv_name));
        // Clearing the collect icon on the collected page removes the row and the server-side
        // collect.
        click(row(collected, 0).findViewById(R.id.iv_collection));
        waitUntil(() -> count(collected) == 0);
        assertNull(server.state.collect(a.id, Mine.MUSIC, first.id));
    }

    @Test
    public void pickingMusicReturnsTheAuditionedTrack() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // as the film montage asks for background music
        MusicLibraryActivity music = launch(MusicLibraryActivity.class,
                new Intent(app, MusicLibraryActivity.class).putExtra("isSelect", true));
        RecyclerView library = page(music, MusicLibraryFragment.TYPE_LIBRARY).recyclerView;
        waitUntil(() -> count(library) == 3);
        click(music, R.id.tv_sure);
        // Confirming before any audition shows a prompt and leaves the screen open.
        assertEquals(app.getString(R.string.music_select_first), toast());
        assertFalse(music.isFinishing());
        click(row(library, 1).findViewById(R.id.tv_audition));
        click(music, R.id.tv_sure);
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        // The picked track comes back as a serializable "data" extra holding the auditioned row's
        // model.
        MusicLibraryModel picked = (MusicLibraryModel) shadowOf(music).getResultIntent().getSerializableExtra("data");
        assertEquals("远山", picked.getMusicName());
    }

    // ---- rules

    @Test
    public void theNameCardRowNeedsACompletedCard() {
        // a has no card here, so the name-card row shows a toast and opens nothing.
        mineTab();
        click(menuRow(MyNameCardActivity.class));
        assertEquals(app.getString(R.string.not_edit_name_card), toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedSaveSetsTheSwitchBackWithoutResending() {
        // voiceFlag is preset to 0 so the voice switch on the message-tip screen starts unchecked.
        mine.config(a.id).put("voiceFlag", 0);
        AtomicInteger puts = new AtomicInteger();
        // Every config save fails with an error message, and puts counts how many save requests
        // arrive.
        server.on("PUT", StubServer.M + "/member/memberMineConfig/edit/{id}", c -> {
            puts.incrementAndGet();
            throw new ApiError("保存失败");
        });
        PrivacySettingsActivity privacy = fromMine(PrivacySettingsActivity.class);
        waitUntil(() -> loaded(privacy));
        click(privacy, R.id.sw_pay_video);
        waitUntil(() -> "保存失败".equals(toast()));
        // Extra idle time lets any resend show up before the count is checked; setting the switch
        // back must not send a second request.
        idleFor(500);
        assertFalse(checked(privacy, R.id.sw_pay_video));
        assertEquals(1, puts.get());

        NewMsgTipActivity tip = open(NewMsgTipActivity.class);
        waitUntil(() -> loaded(tip));
        click(tip, R.id.sw_voice);
        // The second screen's failed save is the second request in total; its switch also goes
        // back and the local ring flag stays false.
        waitUntil(() -> puts.get() == 2 && !checked(tip, R.id.sw_voice));
        idleFor(500);
        assertFalse(checked(tip, R.id.sw_voice));
        assertFalse(app.getSharedPreferences("rc_user_config", 0).getBoolean(a.id + "_newMessageRing", true));
        assertEquals(2, puts.get());
    }

    @Test
    public void collectionsLoadTheirSecondPageOnce() {
        // 21 collects are one more than the 20 rows the first page shows, so exactly one more load
        // is needed.
        for (int i = 0; i < 21; i++) {
            server.state.addCollect(a.id, Mine.ARTICLE, article("文章" + i).id);
        }
        ArticleCollectionActivity list = collection(R.id.tv_article, ArticleCollectionActivity.class);
        waitUntil(() -> count(list.recyclerView) == 20);
        // The newest collect, the last one added, lists first.
        assertEquals("文章20", text(row(list.recyclerView, 0), R.id.tv_name));
        list.recyclerView.scrollToPosition(19);
        pullUp(list.srlRefresh);
        waitUntil(() -> count(list.recyclerView) == 21);
        // After the second page the count must stay 21; a repeated load would add duplicate rows.
        idleFor(500);
        assertEquals(21, count(list.recyclerView));
    }

    // ---- helpers

    private void mineTab() {
        main = launch(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        // Drains any activities started while the main screen launched, so later started() and
        // next() calls only see intents from the click under test.
        while (shadowOf(app).getNextStartedActivity() != null) {
            idle();
        }
    }

    private View menuRow(Class<?> type) {
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        MineMenuAdapter adapter = (MineMenuAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A row matches when its menu item's getTo is the requested activity class; with no
            // match an AssertionError names the class.
            if (adapter.getItem(i).getTo() == type) return row(menu, i);
        }
        throw new AssertionError("no Mine row for " + type.getSimpleName());
    }

    private <T extends Activity> T open(Class<T> type) {
        click(menuRow(type));
        return next(type);
    }

    private <T extends Activity> T fromMine(Class<T> type) {
        mineTab();
        return open(type);
    }

    private <T extends Activity> T collection(int row, Class<T> type) {
        // row is the view id of the collection type to open on MyCollectionActivity, not a list
        // position.
        click(fromMine(MyCollectionActivity.class), row);
        return next(type);
    }

    private Intent started(Class<?> type) {
        // Takes the next started intent off the queue and checks its target class, so each call
        // can check one start only.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private int flag(String name) {
        // Reads a's config map on the server; a missing flag gives null and unboxing it throws.
        return (Integer) mine.config(a.id).get(name);
    }

    /** Waits until the profile screen shows user, so its request (which records the visit) is answered. */
    private InformationActivity shows(InformationActivity info, User user) {
        waitUntil(() -> user.nickName.equals(text(info, R.id.tv_name)) || user.nickName.equals(text(info, R.id.tv_nickname)));
        return info;
    }

    private static boolean checked(Activity activity, int id) {
        return ((android.widget.CompoundButton) activity.findViewById(id)).isChecked();
    }

    private HeadLines.Article article(String title) {
        HeadLines.Article article = new HeadLines.Article(server.state.nextId(), b.id);
        article.title = title;
        article.headImageUrl = "";
        article.content = "<p>" + title + "</p>";
        article.status = 1;
        headLines.articles.put(article.id, article);
        return article;
    }

    private void card(User owner, String realName) {
        Map<String, Object> fields = new LinkedHashMap<>();
        // Key and value pairs in turn; the loop steps by two to put each pair in the map, and
        // LinkedHashMap keeps their order.
        String[] values = {"realName", realName, "postInfo", "经理", "company", "蛛网公司", "depart", "市场部",
                "telephone", "010-12345678", "introduction", "你好"};
        for (int i = 0; i < values.length; i += 2) fields.put(values[i], values[i + 1]);
        circle.cards.put(owner.id, fields);
        // Also sets cardFlag to 1 on the user record.
        owner.extra.put("cardFlag", 1);
    }

    private Chat.Note note(User from, User to, String content) {
        Chat.Note note = new Chat.Note();
        note.id = server.state.nextId();
        note.from = from.id;
        note.to = to.id;
        note.content = content;
        // The last digit of the time is the current number of notes, so each new note is one
        // second later, up to ten notes.
        note.createTime = "2026-01-01 10:00:0" + server.area(Chat.class).notes.size();
        server.area(Chat.class).notes.add(note);
        return note;
    }

    private MusicLibraryFragment page(FragmentActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by the "type" in their arguments, not by position in the pager.
            if (f instanceof MusicLibraryFragment && f.requireArguments().getInt("type") == type) {
                return (MusicLibraryFragment) f;
            }
        }
        throw new AssertionError("no music page " + type);
    }

    private void confirm(FragmentActivity activity) {
        click(dialog(activity, CommonAlertDialogFragment.class).getDialog().findViewById(R.id.tv_positive));
    }

    private List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        // The list is returned as soon as getConversationList returns, so the checks that use it
        // rely on onSuccess having run by then; an error fails the test.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) list.addAll(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                throw new AssertionError(e);
            }
        }, Conversation.ConversationType.PRIVATE);
        return list;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes, creating any parent directories first.
            out.write(new byte[size]);
        }
        return file;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        // Deletes depth first; listFiles returns null for a plain file, so files skip straight to
        // their own delete.
        if (files != null) for (File f : files) delete(f);
        file.delete();
    }
}
