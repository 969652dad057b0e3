/*
 * Robolectric tests drive the home tab and every screen it opens, against an HTTP server running
 * in the same JVM whose state the tests both seed and read back. Each test launches an activity,
 * taps views with the base class's helpers, waits with waitUntil for the asynchronous replies,
 * then checks both the screen and the server's records (posts, quotations, messages, cards,
 * files). The @Before method runs first in every test: it registers two users, signs in a,
 * befriends them and grants permissions. The private helpers at the bottom seed data through the
 * same REST endpoints the app calls, so seeded records get server-assigned ids. Device hardware
 * (camera, album, microphone) is replaced by writing the expected file or handing back the
 * activity result by hand.
 */
package com.mivivan.spiderletter.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.ui.StudioTestBase;
import com.mivivan.spiderletter.ui.common.AlbumListActivity;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.headLines.SendSpiderLetterCircleActivity;
import com.mivivan.spiderletter.ui.mine.MyNameCardActivity;
import com.mivivan.spiderletter.ui.publish.AuditionQuotationActivity;
import com.mivivan.spiderletter.ui.publish.PublishQuotationActivity;
import com.mivivan.spiderletter.ui.publish.PublishSpiderLetterActivity;
import com.mivivan.spiderletter.ui.quotations.QuotationRankActivity;
import com.mivivan.spiderletter.ui.quotations.QuotationSpaceActivity;
import com.mivivan.spiderletter.ui.quotations.QuotationsActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderGroupActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderLetterDetailActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderLetterSpaceActivity;
import com.mivivan.spiderletter.utils.SchemeUtil;
import com.mivivan.spiderletter.widget.CommonInputDialog;
import com.mivivan.spiderletter.widget.InputCommentDialog;
import com.mivivan.spiderletter.widget.LikeDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import server.Circle;
import server.Contacts;
import server.Groups;
import server.HeadLines;
import server.User;

/** The home tab and what it opens: circle feed, quotations, profile, cards, blog, templates. */
public class HomeJobsTest extends StudioTestBase {

    /**
     * Path prefix shared by the circle post, like and comment endpoints used in the seeding calls
     * below.
     */
    private static final String CI = "/jeecg-circle/circle/circleCircleInfo";

    /**
     * The signed-in user in every test until a test calls signIn(b); b is a's friend.
     */
    private User a;
    private User b;
    /**
     * The server's circle area; assertions read posts, likes, comments, messages, quotations,
     * cards and template choices from it directly instead of through the UI.
     */
    private Circle circle;

    @Before
    public void users() throws Exception {
        agreed();
        circle = server.area(Circle.class);
        b = server.state.addUser("bob01", "13800000002", "abc12345", "小白");
        a = server.state.addUser("amy01", "13800000001", "abc12345", "小安");
        // Set on the server record so the home header and the letter space show it; several tests
        // assert this text.
        a.extra.put("signature", "天天向上");
        signIn(a);
        // The friendship is needed by the feed, group space and profile tests; letters from users
        // who are not friends never show in a's feed.
        server.state.befriend(a.id, b.id);
        // Granted for the whole application up front, so no test has to answer a runtime
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the speaker is a device's: Robolectric's MediaPlayer plays every clip for 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void homeShowsItsDataPreviewAndBadges() throws Exception {
        // The article is placed straight into the headlines area with status 1; its title is the
        // single row the home tab's article list is expected to show.
        HeadLines.Article article = new HeadLines.Article(server.state.nextId(), b.id);
        article.title = "春天的蜘闻";
        article.status = 1;
        server.area(HeadLines.class).articles.put(article.id, article);
        api(a, "POST", "/jeecg-member/circle/friendCircle/saveOrEdit", Map.of("circleName", "同学", "sort", 0));
        letter(b, "今天下雨了");
        // The inner letter call runs first and posts a's letter; its returned id completes the
        // path through which b likes it.
        api(b, "PUT", CI + "/circleLike/" + letter(a, "我的第一条"), null);
        // A group created by b with a as member, timestamped with the Groups.TIME format.
        server.area(Groups.class).add(server.state, b.id, 0, "读书会", LocalDateTime.now().format(Groups.TIME), List.of(a.id));

        MainActivity main = launch(MainActivity.class);
        LinearLayout articles = main.findViewById(R.id.ll_articles);
        // Three independent loads are awaited together: the unread badge, the two letter preview
        // rows and the one article.
        waitUntil(() -> "1".equals(text(main, R.id.tv_unread_num)) && count(main) == 2 && articles.getChildCount() == 1);
        assertEquals("小安", text(main, R.id.tv_name));
        assertEquals("天天向上", text(main, R.id.tv_signature));
        assertEquals("春天的蜘闻", ((TextView) articles.getChildAt(0)).getText().toString());
        assertEquals("同学", ((TextView) ((LinearLayout) main.findViewById(R.id.ll_circles)).getChildAt(0)).getText().toString());
        // b's like on a's letter gives the circle entry its dot; no quotation was seeded and the
        // quotation dot stays gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_circle_dot).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.v_quotation_dot).getVisibility());
        // Rows are newest first, so row 1 is b's earlier letter and row 0 is a's.
        assertEquals("今天下雨了", text(row(main, 1), R.id.tv_content));
        // Tapping a preview row opens the full circle feed.
        click(row(main, 0));
        next(SpiderGroupActivity.class);
    }

    @Test
    public void publishALetterWithAlbumImagesAndNoPlace() throws Exception {
        PublishSpiderLetterActivity publish = fromHome(R.id.tv_publish_letter, PublishSpiderLetterActivity.class);
        type(publish, R.id.et_content, "周末去爬山");
        // the place: AMap locates on a device only; here no fix arrives and the letter goes without one
        click(publish, R.id.tv_location);
        // Row 0 of the image grid is the add cell; item 1 of its dialog chooses the album and item
        // 0 the camera.
        click(row(publish, 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(publish).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), album.getComponent().getClassName());
        // The album is opened with a limit of nine photos.
        assertEquals(9, album.getIntExtra(AlbumListActivity.EXTRA_PHOTO_MAX_NUM, 0));
        // the album lists the device's MediaStore, which Robolectric lacks: hand back what it returns
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_TEXT, new String[]{photo("a.jpg"), photo("b.jpg")}));
        // The two returned photos plus the add cell make three grid rows.
        assertEquals(3, count(publish));
        click(publish, R.id.tv_operate);
        // The feed is only started after the server has answered the publish request, so answered
        // waits for it.
        SpiderGroupActivity feed = answered(SpiderGroupActivity.class);
        waitUntil(() -> count(feed) == 1);
        Circle.Post post = circle.posts.values().iterator().next();
        assertEquals("周末去爬山", post.word);
        // Both photos were uploaded and their URLs joined with commas into fileUrl.
        assertEquals(2, post.fileUrl.split(",").length);
        assertTrue(post.fileUrl.startsWith(server.getBaseUrl() + "/files/"));
        assertEquals(null, post.location);
        assertEquals("周末去爬山", ((TextView) row(feed, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void circleFeedLikesCommentsRepliesAndOpensUnreadMessages() throws Exception {
        long id = letter(b, "今天下雨了");
        // b's own comment seeds the post with one comment, so a's comment below makes two.
        api(b, "POST", CI + "/circleComment/" + id, Map.of("commentContent", "有人吗", "commentType", 0));
        SpiderGroupActivity feed = fromHome(R.id.tv_circle, SpiderGroupActivity.class);
        waitUntil(() -> count(feed) == 1);
        Circle.Post post = circle.posts.get(id);
        click(row(feed, 0).findViewById(R.id.iv_praise));
        // The like is checked on the server record, not only on the icon.
        waitUntil(() -> post.likes.contains(a.id));
        // The comment icon focuses the feed's own input bar (et_comment, tv_send), which the send
        // helper fills.
        click(row(feed, 0).findViewById(R.id.iv_comment));
        send(feed, "我也看到了");
        // Both the server list and the row's nested comment list must reach two before the reply
        // is tapped, since the tap targets a child view.
        waitUntil(() -> post.comments.size() == 2 && ((ViewGroup) row(feed, 0).findViewById(R.id.rv_comment)).getChildCount() == 2);
        // a tap on b's comment replies to b
        click(((ViewGroup) row(feed, 0).findViewById(R.id.rv_comment)).getChildAt(0));
        assertEquals("回复:小白", ((TextView) feed.findViewById(R.id.et_comment)).getHint().toString());
        send(feed, "我在");
        waitUntil(() -> post.comments.size() == 3);
        // A reply is stored with commentType 1, against the 0 used for the top-level comments
        // seeded above.
        assertEquals(1, post.comments.get(2).commentType);
        assertEquals(b.id, post.comments.get(2).replyMemberId);
        // loaded again, the post shows as liked
        SpiderGroupActivity again = launch(SpiderGroupActivity.class);
        waitUntil(() -> count(again) == 1);
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(R.mipmap.ic_like, shadowOf(((ImageView) row(again, 0).findViewById(R.id.iv_praise)).getDrawable()).getCreatedFromResId());

        signIn(b);
        SpiderGroupActivity mine = launch(SpiderGroupActivity.class);
        // b's letter received a's like, a's comment and a's reply, which makes three messages.
        waitUntil(() -> "3条新消息".equals(text(mine, R.id.tv_comment_num)));
        click(mine, R.id.tv_comment_num);
        SpiderLetterDetailActivity detail = answered(SpiderLetterDetailActivity.class);
        waitUntil(() -> count(detail) == 1);
        assertEquals("今天下雨了", text(row(detail, 0), R.id.tv_content));
        // Opening the detail from the badge marks every circle message as read on the server.
        assertTrue(circle.messages.stream().allMatch(m -> m.read));
        // The feed behind the detail also reacts: its badge disappears once the messages are read.
        waitUntil(() -> mine.findViewById(R.id.tv_comment_num).getVisibility() == View.GONE);
    }

    @Test
    public void letterSpaceAndDetailDeleteOwnCommentsAndLetters() throws Exception {
        long first = letter(a, "第一条");
        long second = letter(a, "第二条");
        api(b, "POST", CI + "/circleComment/" + second, Map.of("commentContent", "不错", "commentType", 0));
        api(a, "POST", CI + "/circleComment/" + second, Map.of("commentContent", "谢谢", "commentType", 0));
        // A template choice is written straight into the circle area; the key joins a's id with
        // ":1".
        circle.templates.put(a.id + ":1", 103L);
        SpiderLetterSpaceActivity space = fromHome(R.id.tv_letter_space, SpiderLetterSpaceActivity.class);
        // Newest first: row 0 is second and row 1 is first, so the delete below removes first.
        waitUntil(() -> count(space) == 2);
        assertEquals("小安", text(space, R.id.tv_name));
        assertEquals("天天向上", text(space, R.id.tv_tip));
        click(row(space, 1).findViewById(R.id.tv_delete));
        confirm(space);
        waitUntil(() -> !circle.posts.containsKey(first) && count(space) == 1);

        click(row(space, 0));
        SpiderLetterDetailActivity detail = next(SpiderLetterDetailActivity.class);
        waitUntil(() -> count(detail) == 1);
        RecyclerView comments = row(detail, 0).findViewById(R.id.rv_comment);
        // Row 1 of the comment list is a's own 谢谢, posted after b's; a long press on it offers
        // deletion and must report that it consumed the event.
        assertTrue(row(comments, 1).findViewById(R.id.tv_comment).performLongClick());
        confirm(detail);
        waitUntil(() -> circle.posts.get(second).comments.size() == 1);
        // What remains at row 0 is b's comment; tapping it opens the reply dialog instead of a
        // deletion.
        click(row(comments, 0).findViewById(R.id.tv_comment));
        InputCommentDialog input = dialog(detail, InputCommentDialog.class);
        ((TextView) input.getDialog().findViewById(R.id.et_comment)).setText("再说一次谢谢");
        click(input.getDialog().findViewById(R.id.tv_send));
        waitUntil(() -> circle.posts.get(second).comments.size() == 2);
        assertEquals(b.id, circle.posts.get(second).comments.get(1).replyMemberId);
        click(row(detail, 0).findViewById(R.id.tv_delete));
        confirm(detail);
        // Deleting the letter from its detail empties the server's posts and finishes the detail
        // screen.
        waitUntil(() -> circle.posts.isEmpty() && detail.isFinishing());
    }

    @Test
    public void aFriendsLetterSpaceFromTheirProfile() throws Exception {
        letter(b, "小白的蜘信");
        GroupSpaceActivity group = groupSpace();
        waitUntil(() -> count(group) == 1);
        // The avatar in a group-space row leads to that friend's information page.
        click(row(group, 0).findViewById(R.id.iv_avatar));
        InformationActivity info = next(InformationActivity.class);
        click(info, R.id.tv_spider_letter);
        SpiderLetterSpaceActivity space = next(SpiderLetterSpaceActivity.class);
        waitUntil(() -> count(space) == 1 && "小白".equals(text(space, R.id.tv_name)));
        // Delete is hidden on letters that are not a's own.
        assertEquals(View.GONE, row(space, 0).findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void groupSpaceLoadsEveryPageLikesAndComments() throws Exception {
        // Twenty-five letters, posted in order, so 第25条 is newest.
        for (int i = 1; i <= 25; i++) letter(b, "第" + i + "条");
        GroupSpaceActivity space = groupSpace();
        // The first page holds twenty rows; the pull-up loads the remaining five.
        waitUntil(() -> count(space) == 20);
        pullUp(space.getWindow().getDecorView());
        waitUntil(() -> count(space) == 25);
        // Row 24 is the oldest letter, 第1条, which confirms the second page is appended after the
        // first.
        assertEquals("第1条", text(row(space, 24), R.id.tv_content));

        click(row(space, 0).findViewById(R.id.iv_praise));
        // The last post in the map's iteration order is the newest, 第25条, which row 0 shows.
        Circle.Post last = circle.posts.values().stream().reduce((x, y) -> y).get();
        // The row's liker line must show a's name as well as the server recording the like.
        waitUntil(() -> last.likes.contains(a.id) && "小安".equals(text(row(space, 0), R.id.tv_praise_people)));
        click(row(space, 0).findViewById(R.id.iv_comment));
        InputCommentDialog input = dialog(space, InputCommentDialog.class);
        ((TextView) input.getDialog().findViewById(R.id.et_comment)).setText("加油");
        click(input.getDialog().findViewById(R.id.tv_send));
        waitUntil(() -> last.comments.size() == 1);
        assertEquals("加油", last.comments.get(0).content);
    }

    @Test
    public void aLongLetterFoldsToSixLinesAgainWhenItsRowShowsTheNextOne() throws Exception {
        // Seven line breaks give eight lines with the prefix, more than the six a folded row
        // shows.
        String lines = "\n二\n三\n四\n五\n六\n七\n八";
        letter(b, "旧的" + lines);
        GroupSpaceActivity space = groupSpace();
        waitUntil(() -> count(space) == 1);
        TextView operate = row(space, 0).findViewById(R.id.tv_operate);
        // The expand toggle shows only because the text exceeds six lines.
        assertEquals(View.VISIBLE, operate.getVisibility());
        click(operate);
        // After expanding, the toggle reads pick_up.
        assertEquals(app.getString(R.string.pick_up), operate.getText().toString());
        // a new letter comes in above it, and a comment reloads the list into the same rows
        letter(b, "新的" + lines);
        // Row 0 still shows the old letter here; sending a comment reloads the list, and the new
        // letter then moves into the row that was expanded.
        click(row(space, 0).findViewById(R.id.iv_comment));
        InputCommentDialog input = dialog(space, InputCommentDialog.class);
        ((TextView) input.getDialog().findViewById(R.id.et_comment)).setText("好");
        click(input.getDialog().findViewById(R.id.tv_send));
        waitUntil(() -> count(space) == 2 && text(row(space, 0), R.id.tv_content).startsWith("新的"));
        TextView content = row(space, 0).findViewById(R.id.tv_content);
        // The reused row must fold back to six lines and reset its toggle text, not keep the
        // expanded state of its previous letter.
        assertEquals(6, content.getMaxLines());
        assertEquals(app.getString(R.string.show_full_text), text(row(space, 0), R.id.tv_operate));
    }

    @Test
    public void feedShowsOnlyFriendsWhoLetMeLook() throws Exception {
        // c is no friend of a's and d is, but d's record of a has friendLookMeFlag set.
        User c = server.state.addUser("cat01", "13800000003", "abc12345", "小茶");
        User d = server.state.addUser("dan01", "13800000004", "abc12345", "小丁");
        server.state.befriend(a.id, d.id);
        server.state.friend(d.id, a.id).friendLookMeFlag = 1;
        letter(b, "好友的");
        letter(c, "陌生人的");
        letter(d, "不给看的");
        letter(a, "自己的");
        SpiderGroupActivity feed = fromHome(R.id.tv_circle, SpiderGroupActivity.class);
        // Only a's own and b's letters show; c's and d's are left out.
        waitUntil(() -> count(feed) == 2);
        assertEquals("自己的", text(row(feed, 0), R.id.tv_content));
        assertEquals("好友的", text(row(feed, 1), R.id.tv_content));
        // Setting meLookFriendFlag on a's record of b also hides b's letter, leaving a's own
        // letter only.
        server.state.friend(a.id, b.id).meLookFriendFlag = 1;
        SpiderGroupActivity again = launch(SpiderGroupActivity.class);
        waitUntil(() -> count(again) == 1);
    }

    @Test
    public void recordAuditionAndPublishAQuotation() throws Exception {
        PublishQuotationActivity record = fromHome(R.id.tv_record_quotation, PublishQuotationActivity.class);
        // ll_bottom is the press-and-hold record area that the hold helper drives.
        View hold = record.findViewById(R.id.ll_bottom);
        // sliding left before letting go cancels; a press under a second is too short
        hold(hold, 2000, -200);
        // A two-second press that slides 200 px left cancels the recording.
        assertEquals(app.getString(R.string.record_cancel), toast());
        hold(hold, 500, 0);
        assertEquals(app.getString(R.string.record_short), toast());
        // Neither the cancelled nor the short press started the audition screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // the microphone is a device's: Robolectric's MediaRecorder records nothing, so the test puts
        // the clip where the recorder wrote its file
        hold(hold, 3000, 0);
        AuditionQuotationActivity audition = next(AuditionQuotationActivity.class);
        // A three-second hold yields a duration extra of 3.
        assertEquals(3, audition.getIntent().getIntExtra("duration", 0));
        byte[] clip = {9, 8, 7, 6};
        // The path the recorder was given is read from the audition intent, and the test writes
        // the clip bytes there itself.
        Files.write(new File(audition.getIntent().getStringExtra("quotationPath")).toPath(), clip);
        SeekBar bar = audition.findViewById(R.id.vs_bar);
        // A seek gesture, start then stop tracking, makes the audition begin playing the clip.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitUntil(() -> AudioPlayManager.getInstance().isPlaying());
        type(audition, R.id.et_content, "早安");
        click(audition, R.id.btn_publish);
        QuotationsActivity feed = answered(QuotationsActivity.class);
        waitUntil(() -> count(feed) == 1);
        Circle.Quotation q = circle.quotations.values().iterator().next();
        assertEquals("早安", q.ana);
        assertEquals(3, q.frequencyTime);
        // The key is the part of the frequency URL after "/files/" (seven characters); the
        // uploaded bytes must equal the clip the test wrote.
        assertArrayEquals(clip, server.state.files.get(q.frequency.substring(q.frequency.indexOf("/files/") + 7)));
        // Handing the audition's result back to the record screen makes it finish.
        result(record, audition);
        assertTrue(record.isFinishing());
    }

    @Test
    public void quotationFeedPlaysAndLikes() throws Exception {
        quotation(b, "小白的早安");
        QuotationsActivity feed = fromHome(R.id.tv_quotations, QuotationsActivity.class);
        waitUntil(() -> count(feed) == 1);
        // The delete control is hidden on b's quotation when a views it.
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.tv_delete).getVisibility());
        click(row(feed, 0).findViewById(R.id.tv_play_pause));
        waitUntil(() -> AudioPlayManager.getInstance().isPlaying());
        // The player's URI is the quotation's uploaded clip URL.
        assertEquals(circle.quotations.values().iterator().next().frequency, AudioPlayManager.getInstance().getPlayingUri().toString());
        click(row(feed, 0).findViewById(R.id.tv_like));
        // The like count on the row goes from nothing to 1.
        waitUntil(() -> "1".equals(text(row(feed, 0), R.id.tv_like)));
        assertTrue(circle.quotations.values().iterator().next().likes.contains(a.id));
    }

    @Test
    public void ownQuotationsShowLikersFromTheBadgeAndAreDeleted() throws Exception {
        long id = quotation(b, "小白的早安");
        api(a, "PUT", "/jeecg-circle/ana/memberAna/likeOrUnlike/" + id, null);
        signIn(b);
        QuotationsActivity feed = fromHome(R.id.tv_quotations, QuotationsActivity.class);
        // Signed in as b, a's like arrives as one new message.
        waitUntil(() -> "1条新消息".equals(text(feed, R.id.tv_comment_num)) && count(feed) == 1);
        assertTrue(row(feed, 0).findViewById(R.id.tv_like).isSelected());
        click(feed, R.id.tv_comment_num);
        // Tapping the badge opens a dialog listing the likers: one, a.
        LikeDialog likers = dialog(feed, LikeDialog.class);
        assertEquals(1, ((RecyclerView) likers.getDialog().findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // Opening the likers marks the message read, and the badge disappears.
        waitUntil(() -> circle.messages.get(0).read && feed.findViewById(R.id.tv_comment_num).getVisibility() == View.GONE);
        likers.dismiss();
        click(row(feed, 0).findViewById(R.id.tv_delete));
        confirm(feed);
        // Deleting b's own quotation empties both the server and the list.
        waitUntil(() -> circle.quotations.isEmpty() && count(feed) == 0);
    }

    @Test
    public void leaderboardPutsTheMostLikedOnTop() throws Exception {
        User c = server.state.addUser("cat01", "13800000003", "abc12345", "小茶");
        quotation(a, "一");
        long liked = quotation(b, "二");
        // a and c both like b's quotation, giving it two likes against none for a's.
        api(a, "PUT", "/jeecg-circle/ana/memberAna/likeOrUnlike/" + liked, null);
        api(c, "PUT", "/jeecg-circle/ana/memberAna/likeOrUnlike/" + liked, null);
        QuotationsActivity feed = fromHome(R.id.tv_quotations, QuotationsActivity.class);
        click(feed, R.id.tv_rank);
        QuotationRankActivity rank = next(QuotationRankActivity.class);
        // The top entry is shown in the screen's header rather than in a list row.
        waitUntil(() -> "小白".equals(text(rank, R.id.tv_name)));
        assertEquals("2", text(rank, R.id.tv_praise_num));
        // The list below the header holds the rest, with a's quotation first.
        assertEquals("小安", text(row(rank, 0), R.id.tv_name));
    }

    @Test
    public void quotationSpacesOfMineAndOfAFriend() throws Exception {
        quotation(a, "我的一");
        quotation(a, "我的二");
        long friends = quotation(b, "小白的");
        QuotationSpaceActivity mine = fromHome(R.id.tv_quotation_space, QuotationSpaceActivity.class);
        waitUntil(() -> count(mine) == 2);
        // Row 0 is a's newest quotation, 我的二.
        click(row(mine, 0).findViewById(R.id.tv_delete));
        confirm(mine);
        // Two of the three quotations remain: 我的一 and b's.
        waitUntil(() -> circle.quotations.size() == 2 && count(mine) == 1);

        QuotationsActivity feed = launch(QuotationsActivity.class);
        waitUntil(() -> count(feed) == 2);
        // Row 0 of the feed is b's quotation, the newest, so its avatar opens b's information
        // page.
        click(row(feed, 0).findViewById(R.id.iv_avatar));
        click(next(InformationActivity.class), R.id.tv_record_space);
        QuotationSpaceActivity space = next(QuotationSpaceActivity.class);
        waitUntil(() -> count(space) == 1 && "小白".equals(text(space, R.id.tv_name)));
        // b's space shows only b's one quotation, without delete.
        assertEquals(View.GONE, row(space, 0).findViewById(R.id.tv_delete).getVisibility());
        click(row(space, 0).findViewById(R.id.tv_like));
        // A like from a friend's space lands on the server record too.
        waitUntil(() -> circle.quotations.get(friends).likes.contains(a.id));
    }

    @Test
    public void profileEditsAvatarNicknameSignatureAndPickers() throws Exception {
        ProfileActivity profile = fromHome(R.id.ll_user, ProfileActivity.class);
        waitUntil(() -> "amy01".equals(text(profile, R.id.tv_account)));
        // the camera is a device's: the test writes the photo where it was asked to
        click(profile, R.id.ll_avatar);
        // Item 0 of the avatar dialog chooses the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app asked the camera to write a file named photo_... in the external cache; the test
        // fills that file with bytes.
        File[] shots = app.getExternalCacheDir().listFiles((dir, name) -> name.startsWith("photo_"));
        Files.write(shots[0].toPath(), new byte[]{5, 6, 7});
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // The avatar was uploaded and the user record now points at the served file.
        waitUntil(() -> a.avatar.startsWith(server.getBaseUrl() + "/files/"));

        click(profile, R.id.ll_nickname);
        CommonInputDialog nickname = dialog(profile, CommonInputDialog.class);
        ((TextView) nickname.getDialog().findViewById(R.id.et_content)).setText("安安");
        click(nickname.getDialog().findViewById(R.id.tv_sure));
        waitUntil(() -> "安安".equals(text(profile, R.id.tv_nickname)));

        click(profile, R.id.ll_signature);
        SignatureActivity signature = next(SignatureActivity.class);
        // The signature screen opens with the current signature filled in.
        assertEquals("天天向上", text(signature, R.id.et_signature));
        type(signature, R.id.et_signature, "好好学习");
        click(signature, R.id.tv_sure);
        waitUntil(signature::isFinishing);
        // The signature screen's result is delivered to the profile by hand before its row is
        // checked.
        result(profile, signature);
        waitUntil(() -> "好好学习".equals(text(profile, R.id.tv_signature)));

        // Picker rows chosen here: education row 3, occupation row 1, type row 0; each picker
        // hands its choice back as a result.
        pick(profile, R.id.ll_education, SelectEducationActivity.class, 3);
        pick(profile, R.id.ll_occupation, SelectOccupationActivity.class, 1);
        pick(profile, R.id.ll_type, SelectSpiderTypeActivity.class, 0);
        // each pick shows at once, but the reload that answers an earlier pick shows the profile as it
        // was then, until the reload for the last pick arrives
        waitUntil(() -> "finance".equals(extra("spiderBlogType")));
        // The type must be the last pick's, 财经, stored as finance.
        waitUntil(() -> "财经".equals(text(profile, R.id.tv_type)) && "教师".equals(text(profile, R.id.tv_occupation)));
        assertEquals("本科", text(profile, R.id.tv_education));
        // Education row 3 is stored as "4" and occupation row 1 as "2".
        assertEquals("4", extra("education"));
        assertEquals("2", extra("profession"));
        // opened again, the rows come from the loaded profile
        ProfileActivity again = launch(ProfileActivity.class);
        waitUntil(() -> "财经".equals(text(again, R.id.tv_type)));
        assertEquals("本科", text(again, R.id.tv_education));
        assertEquals("教师", text(again, R.id.tv_occupation));
        click(again, R.id.ll_education);
        // The education picker is opened with the stored value "4", so it can mark the current
        // choice.
        assertEquals("4", next(SelectEducationActivity.class).getIntent().getStringExtra("education"));
    }

    @Test
    public void editTheNameCardThenHomeOpensIt() throws Exception {
        EditNameCardActivity edit = fromHome(R.id.tv_name_card, EditNameCardActivity.class);
        assertEquals("amy01", text(edit, R.id.tv_spider_account));
        int[] fields = {R.id.et_name, R.id.et_post, R.id.et_company, R.id.et_depart, R.id.et_mobile, R.id.et_brief};
        String[] values = {"安小安", "经理", "蛛网公司", "市场部", "010-12345678", "你好"};
        // Confirm stays disabled after each field is filled until all six are filled; it is
        // checked before each one is typed.
        for (int i = 0; i < fields.length; i++) {
            assertFalse(edit.findViewById(R.id.tv_sure).isEnabled());
            type(edit, fields[i], values[i]);
        }
        click(edit, R.id.tv_sure);
        // Both the saved card on the server and the success toast are awaited.
        waitUntil(() -> circle.cards.containsKey(a.id) && app.getString(R.string.name_card_edit_success).equals(toast()));
        assertEquals("蛛网公司", circle.cards.get(a.id).get("company"));
        // The mobile field is stored under the key telephone.
        assertEquals("010-12345678", circle.cards.get(a.id).get("telephone"));
        // The nickname is changed on the server record so the home tab is seen to have reloaded
        // before its card entry is tapped.
        a.nickName = "安安";
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> "安安".equals(text(main, R.id.tv_name)));
        click(main, R.id.tv_name_card);
        // With a card saved, the home entry opens the card view instead of the editor.
        next(MyNameCardActivity.class);
    }

    @Test
    public void qrCardEncodesTheAddFriendLinkAndSaves() throws Exception {
        MaxCardActivity card = fromHome(R.id.tv_max_card, MaxCardActivity.class);
        ImageView qr = card.findViewById(R.id.iv_qr_code);
        waitUntil(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        Map<EncodeHintType, Object> hints = Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 0);
        // The expected matrix is encoded from the same add-friend link with the same size and
        // hints, so its modules line up with the bitmap's pixels.
        BitMatrix expected = new MultiFormatWriter().encode(SchemeUtil.schemeContactAddFriend(a.id), BarcodeFormat.QR_CODE, 1024, 1024, hints);
        // Samples a grid 64 px apart from offset 8: sixteen rows by seven columns below x 400, 112
        // pixels, each black exactly where the matrix is set.
        for (int y = 8; y < 1024; y += 64) {
            for (int x = 8; x < 400; x += 64) {
                assertEquals(expected.get(x, y), bitmap.getPixel(x, y) == 0xff000000);
            }
        }
        assertEquals(app.getString(R.string.show_account, "amy01"), text(card, R.id.tv_account));
        click(card, R.id.tv_save);
        assertEquals(app.getString(R.string.save_success), toast());
        // Saving inserts a MediaStore row whose display name is "QrCodeCard" followed by a's id.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> ("QrCodeCard" + a.id).equals(s.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME))));
    }

    @Test
    public void openTheBlogWithTheAgreementThenEditIt() throws Exception {
        OpenSpiderActivity open = fromHome(R.id.tv_blog, OpenSpiderActivity.class);
        // The form shows a's phone number, read from the account.
        assertEquals("13800000001", text(open, R.id.tv_phone));
        type(open, R.id.et_nickname, "安蜘客");
        type(open, R.id.et_name, "安小安");
        pick(open, R.id.ll_education, SelectEducationActivity.class, 3);
        pick(open, R.id.ll_occupation, SelectOccupationActivity.class, 1);
        // Type row 2 is stored as culture and shown as 文史.
        pick(open, R.id.ll_type, SelectSpiderTypeActivity.class, 2);
        // With every field filled, confirm is enabled before the agreement is visited.
        assertTrue(open.findViewById(R.id.tv_sure).isEnabled());
        // the submission agreement: disagreeing holds the form back until agreed again
        agreement(open, R.id.tv_disagree);
        assertFalse(open.findViewById(R.id.tv_sure).isEnabled());
        agreement(open, R.id.tv_agree);
        click(open, R.id.tv_sure);
        waitUntil(open::isFinishing);
        // Opening the blog sets spiderBlogFlag to 1 on a's record.
        assertEquals(1, a.extra.get("spiderBlogFlag"));
        assertEquals("安蜘客", extra("spiderBlogNickName"));
        assertEquals("culture", extra("spiderBlogType"));

        a.nickName = "安安";
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> "安安".equals(text(main, R.id.tv_name)));
        click(main, R.id.tv_blog);
        OpenSpiderActivity edit = next(OpenSpiderActivity.class);
        // Once the blog is open, the same entry reopens this form filled from the saved values.
        waitUntil(() -> "安蜘客".equals(text(edit, R.id.et_nickname)));
        assertEquals("本科", text(edit, R.id.tv_education));
        assertEquals("文史", text(edit, R.id.tv_type));
        type(edit, R.id.et_blog, "https://blog.example/amy");
        click(edit, R.id.tv_sure);
        // The blog address alone is edited and saved.
        waitUntil(() -> "https://blog.example/amy".equals(extra("blogAddress")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chooseASpaceTemplatePerType() throws Exception {
        SelectTemplateActivity select = fromHome(R.id.tv_template, SelectTemplateActivity.class);
        // All templates of the default type are listed, and its first row starts selected.
        waitUntil(() -> count(select) == Circle.TEMPLATES);
        assertEquals(View.VISIBLE, row(select, 0).findViewById(R.id.iv_select).getVisibility());
        click(select, R.id.tv_circle);
        // The circle type's list is awaited by the id of its first item.
        waitUntil(() -> ((QuickAdapter<TemplateModel>) ((RecyclerView) select.findViewById(R.id.rv_list)).getAdapter()).getItem(0).getId() == 501);
        click(row(select, 1));
        // Choosing row 1 records 502 for type 5 and moves the selection mark to that row.
        waitUntil(() -> circle.chosen(a.id, 5) == 502 && row(select, 1).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(select, 0).findViewById(R.id.iv_select).getVisibility());
        // Type 1 still holds 101: a choice changes only its own type.
        assertEquals(101, circle.chosen(a.id, 1));
    }

    // ---- rules

    @Test
    public void aLetterNeedsTextOrAnImage() throws Exception {
        PublishSpiderLetterActivity publish = fromHome(R.id.tv_publish_letter, PublishSpiderLetterActivity.class);
        View sure = publish.findViewById(R.id.tv_operate);
        // Text alone enables publishing, and emptying the text disables it again.
        type(publish, R.id.et_content, "字");
        assertTrue(sure.isEnabled());
        type(publish, R.id.et_content, "");
        assertFalse(sure.isEnabled());
        // a photo from the camera (a device's: the test writes the file it was asked for)
        click(row(publish, 0));
        // Item 0 of the add-cell dialog chooses the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(app).getNextStartedActivity();
        File[] shots = app.getExternalCacheDir().listFiles((dir, name) -> name.startsWith("photo_"));
        Files.write(shots[0].toPath(), new byte[]{5, 6, 7});
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        // A photo alone enables publishing.
        assertTrue(sure.isEnabled());
        // After the camera photo, row 0 is that photo; deleting it leaves neither text nor image.
        click(row(publish, 0).findViewById(R.id.iv_delete));
        assertFalse(sure.isEnabled());
    }

    @Test
    public void aQuotationWhoseClipDidNotUploadIsRefused() {
        PublishQuotationActivity record = fromHome(R.id.tv_record_quotation, PublishQuotationActivity.class);
        // The clip file is never written here, so its upload fails.
        hold(record.findViewById(R.id.ll_bottom), 2000, 0);
        AuditionQuotationActivity audition = next(AuditionQuotationActivity.class);
        click(audition, R.id.btn_publish);
        waitUntil(() -> "语音上传失败，请重试".equals(toast()));
        assertTrue(circle.quotations.isEmpty());
        // The audition screen stays open so the user can retry.
        assertFalse(audition.isFinishing());
    }

    @Test
    public void sharingToTheCircleOpensNoPlacePickerWithoutADeviceFix() {
        // The agreement flag is reset in preferences before the share screen opens.
        SharePreferenceUtil.putInt(app, "isAgreement", 0);
        // The article reaches the share screen as the Parcelable data extra, built from JSON with
        // only an id and a title.
        ArticleModel article = new Gson().fromJson("{\"id\":7,\"title\":\"春天\"}", ArticleModel.class);
        SendSpiderLetterCircleActivity share = launch(SendSpiderLetterCircleActivity.class,
                new Intent(app, SendSpiderLetterCircleActivity.class).putExtra("data", article));
        // Both the first and the second tap give the same toast and start no picker.
        for (int i = 0; i < 2; i++) {
            click(share, R.id.tv_location);
            assertEquals(app.getString(R.string.rc_location_permission_failed), toast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    // ---- helpers

    /** The screen the app starts once the stand-in has answered. */
    private <T extends Activity> T answered(Class<T> type) {
        // The next screen starts only after an asynchronous server reply, so the wait must come
        // before next reads it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(type);
    }

    /** Opens a picker from the row id of screen, taps its row index and hands the choice back. */
    private void pick(Activity screen, int id, Class<? extends Activity> type, int index) {
        click(screen, id);
        Activity picker = next(type);
        // Picker rows load asynchronously; index must exist before it is tapped.
        waitUntil(() -> count(picker) > index);
        click(row(picker, index));
        // The picker's result is delivered to the calling screen by hand.
        result(screen, picker);
    }

    /**
     * Opens the submission agreement from the form, presses agree or disagree, and hands the
     * result back to the form.
     */
    private void agreement(Activity open, int button) {
        click(open, R.id.ll_agreement);
        SubmissionAgreementActivity agreement = next(SubmissionAgreementActivity.class);
        click(agreement, button);
        result(open, agreement);
    }

    /** A User.extra value of a as text (editMember keeps JSON values, the blog plain ones). */
    private String extra(String key) {
        Object v = a.extra.get(key);
        // Values saved by editMember are JsonElements and the blog's are plain objects; a missing
        // key gives the text "null".
        return v instanceof JsonElement ? ((JsonElement) v).getAsString() : String.valueOf(v);
    }

    /** Presses the record button for millis, sliding dx before letting go. */
    private void hold(View view, long millis, float dx) {
        // Every event reuses the down time t; the gap between down and up comes from idleFor
        // advancing the clock by millis.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        idleFor(millis);
        // The move carries the slide, for example dx -200 gives x 100, and the up is sent at the
        // same place.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300 + dx, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300 + dx, 100, 0));
        idle();
    }

    /** A quotation of u's with an uploaded clip; returns its id. */
    private long quotation(User u, String ana) throws IOException {
        // The clip is stored under a key from the text's hash code, so different texts give
        // different files unless their hashes collide.
        server.state.files.put("clip/" + ana.hashCode() + ".aac", new byte[]{1, 2});
        String url = server.getBaseUrl() + "/files/clip/" + ana.hashCode() + ".aac";
        api(u, "POST", "/jeecg-circle/ana/memberAna/memberAna", Map.of("ana", ana, "frequency", url, "frequencyTime", 3));
        long id = 0;
        // The id returned is the last one in the map's iteration order, which is the quotation
        // just posted.
        for (Circle.Quotation q : circle.quotations.values()) id = q.id;
        return id;
    }

    /** Puts b in a's circle 同学 and opens its space from the home tab's circle row. */
    private GroupSpaceActivity groupSpace() throws IOException {
        api(a, "POST", "/jeecg-member/circle/friendCircle/saveOrEdit", Map.of("circleName", "同学", "sort", 0));
        // a's record of b is put into the first circle, the only one, created just above.
        server.state.friend(a.id, b.id).circleId = server.area(Contacts.class).circles.values().iterator().next().id;
        MainActivity main = launch(MainActivity.class);
        // The circle row is added only once the home tab has loaded a's circles.
        waitUntil(() -> ((LinearLayout) main.findViewById(R.id.ll_circles)).getChildCount() == 1);
        click(((LinearLayout) main.findViewById(R.id.ll_circles)).getChildAt(0));
        return next(GroupSpaceActivity.class);
    }

    private void send(SpiderGroupActivity feed, String text) {
        type(feed, R.id.et_comment, text);
        click(feed, R.id.tv_send);
    }

    private void confirm(androidx.fragment.app.FragmentActivity activity) {
        // Taps the positive button of the confirmation dialog fragment shown on activity.
        tapDialog(activity, CommonAlertDialogFragment.class, R.id.tv_positive);
    }

    /** Posts a letter as u through the stand-in's endpoint; returns its id. */
    private long letter(User u, String word) throws IOException {
        // An empty fileUrl posts a letter without images.
        api(u, "POST", CI + "/circle", Map.of("type", 0, "word", word, "fileUrl", ""));
        long id = 0;
        // As in quotation, the last post in iteration order is the new one.
        for (Circle.Post p : circle.posts.values()) id = p.id;
        return id;
    }

    /** A request to the stand-in as u would send it. */
    private void api(User u, String method, String path, Object body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token comes from server.state.login(u), so the request acts as u whichever user is
        // signed into the app.
        c.setRequestProperty("X-Access-Token", server.state.login(u));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The server replies with a code field; anything but 200 fails the test, showing the
            // reply as the message.
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        }
    }

    /** A file where the camera or the album would leave one. */
    private String photo(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        // Four placeholder bytes are enough for the upload; the path is returned as the album
        // would return it.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file.getAbsolutePath();
    }
}
