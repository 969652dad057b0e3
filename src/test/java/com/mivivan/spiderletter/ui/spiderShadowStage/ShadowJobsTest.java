/*
 * Drives the spider shadow screens under Robolectric against in-process server areas: HeadLines
 * holds the films, reports and comments, Circle holds messages and posts, and Shadow holds
 * recommendations. Each test seeds films through film(), opens a screen from home and waits for
 * its list to hold an exact row count. It then taps through rows and dialogs and checks both what
 * the screen shows and what the server recorded. The feed lists newest films first and pages in
 * twenties, which the row indexes in every test rely on.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.StudioTestBase;
import com.mivivan.spiderletter.widget.CommonInputDialog;
import com.mivivan.spiderletter.widget.InputCommentDialog;
import com.mivivan.spiderletter.widget.RecommendDialog;
import com.mivivan.spiderletter.widget.SpiderShadowCommentDialog;
import com.mivivan.spiderletter.widget.SpiderShadowShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import server.Circle;
import server.HeadLines;
import server.Shadow;
import server.User;

/** Spider shadow stage: the feed, watching a film, sharing it to the circle, the author's space. */
public class ShadowJobsTest extends StudioTestBase {

    /**
     * The HeadLines area that film() writes into; tests read its films, reports and filmComments
     * maps to confirm what the screens sent.
     */
    private HeadLines films;
    private User me;
    private User author;

    @Before
    public void users() {
        // Fetched before any test body runs because film() puts every seeded film into this area.
        films = server.area(HeadLines.class);
        // The author is only added to server state and never signed in. Its nickname 导演 is what
        // the danmaku prefix and the author's space later show.
        author = server.state.addUser("author01", "13800000002", "abc12345", "导演");
        agreed();
        // Signed in last, so every screen acts as this user; the nickname 小明 is what the feed
        // header and own space show.
        me = signedIn("me01", "13800000001", "小明");
    }

    /** A stage film of one episode (the stand-in serves no video: the player is a device). */
    private HeadLines.Film film(User owner, String title) {
        // Each film gets exactly one series, and its video URL is built from the film id (id 7
        // gives .../files/7.mp4). Tests compare the player path and the shared post against
        // f.list.get(0).videoUrl rather than rebuilding it.
        HeadLines.Film f = new HeadLines.Film(server.state.nextId(), owner.id, 2);
        f.title = title;
        f.videoImageUrl = "http://127.0.0.1/files/cover.png";
        HeadLines.Series s = new HeadLines.Series();
        s.id = server.state.nextId();
        s.duration = 15;
        s.videoUrl = "http://127.0.0.1/files/" + f.id + ".mp4";
        f.list.add(s);
        // Keyed by film id, so a delete can be confirmed with containsKey.
        films.films.put(f.id, f);
        return f;
    }

    /**
     * Waits for an exact count, so the caller must pass the rows the first page holds: 1 for one
     * film, but 20 for 25 films.
     */
    private SpiderShadowStageActivity stage(int rows) {
        SpiderShadowStageActivity stage = fromHome(R.id.tv_stage, SpiderShadowStageActivity.class);
        waitUntil(() -> count(stage) == rows);
        return stage;
    }

    @Test
    public void stageFeedMessagesRecommendReportAndDelete() {
        HeadLines.Film mine = film(me, "我的片子");
        HeadLines.Film theirs = film(author, "别人的片子");
        // Added last, so with the feed newest first it is row 0, the own row that the recommend
        // and delete steps use.
        HeadLines.Film old = film(me, "旧片子");
        // One unread stage message for me about mine, which the header reports as 1条新消息 and which
        // the message bar later opens.
        server.area(Circle.class).addMessage(me.id, Circle.MSG_STAGE, 2, mine.id, author.id);
        SpiderShadowStageActivity stage = stage(3);
        waitUntil(() -> "1条新消息".equals(text(stage, R.id.tv_message_num)));
        assertEquals(View.VISIBLE, stage.findViewById(R.id.ll_message).getVisibility());
        assertEquals("小明", text(stage, R.id.tv_name));
        View ownRow = row(stage, 0);
        assertEquals("旧片子", text(ownRow, R.id.tv_content));
        assertEquals(View.VISIBLE, ownRow.findViewById(R.id.tv_recommend).getVisibility());
        // On an own row, recommend shows and report is hidden; row 1 (theirs) shows the opposite.
        assertEquals(View.GONE, ownRow.findViewById(R.id.tv_report).getVisibility());

        click(ownRow.findViewById(R.id.tv_recommend));
        tapDialog(stage, RecommendDialog.class, R.id.tv_sure);
        waitUntil(() -> app.getString(R.string.recommend_success).equals(toast()));
        assertTrue(server.area(Shadow.class).recommended.contains(old.id));

        View otherRow = row(stage, 1);
        assertEquals(View.VISIBLE, otherRow.findViewById(R.id.tv_report).getVisibility());
        click(otherRow.findViewById(R.id.tv_report));
        CommonInputDialog report = dialog(stage, CommonInputDialog.class);
        ((TextView) report.getDialog().findViewById(R.id.et_content)).setText("盗用视频");
        click(report.getDialog().findViewById(R.id.tv_sure));
        waitUntil(() -> films.reports.size() == 1);
        // Report entries are maps whose objectId is read as a Number, so longValue compares it
        // whatever boxed type it holds.
        assertEquals(theirs.id, ((Number) films.reports.get(0).get("objectId")).longValue());

        // Row 0 is fetched again, and it is still the old film, the only own row that can be
        // deleted; afterwards the feed drops from 3 rows to 2.
        click(row(stage, 0).findViewById(R.id.tv_delete));
        tapDialog(stage, CommonAlertDialogFragment.class, R.id.tv_positive);
        waitUntil(() -> count(stage) == 2);
        assertFalse(films.films.containsKey(old.id));

        click(stage, R.id.ll_message);
        SpiderShadowDetailActivity detail = next(SpiderShadowDetailActivity.class);
        // The message bar opens the film the message names, not the top row, and opening it marks
        // the message read.
        assertEquals(mine.id, detail.getIntent().getLongExtra("id", 0));
        assertTrue(server.area(Circle.class).messages.get(0).read);
    }

    @Test
    public void watchFilmRecordsPlayShowsDanmakuLikesFollowsCommentsAndShares() {
        HeadLines.Film f = film(author, "短片");
        long commentId = server.state.nextId();
        films.filmComments.put(commentId, new HeadLines.Comment(commentId, f.id, author.id, 0, "首映"));
        SpiderShadowStageActivity stage = stage(1);
        // frames (and the danmaku's scrolling) advance only with the clock, so the danmaku can be seen
        ShadowChoreographer.setPaused(true);
        click(row(stage, 0));
        SpiderShadowDetailActivity detail = next(SpiderShadowDetailActivity.class);
        RecyclerView pages = detail.findViewById(R.id.rv_list);
        // Waits for both the first page and a danmaku view in its fl_container, since the checks
        // below read that page's player and its first danmaku.
        waitUntil(() -> pages.getChildCount() > 0 && ((ViewGroup) pages.getChildAt(0).findViewById(R.id.fl_container)).getChildCount() > 0);
        View page = row(pages, 0);
        // The player is the first child of rl_container; its path must be the series URL.
        assertEquals(f.list.get(0).videoUrl, shadowOf((VideoView) ((ViewGroup) page.findViewById(R.id.rl_container)).getChildAt(0)).getVideoPath());
        // Opening the page records exactly one play on the film.
        assertEquals(1, f.plays.size());
        // A danmaku reads as the commenter's nickname, a full-width colon, then the text, so 导演
        // plus 首映 gives 导演：首映.
        assertEquals("导演：首映", ((TextView) ((ViewGroup) page.findViewById(R.id.fl_container)).getChildAt(0)).getText().toString());
        // Frames run again so the waits below can advance.
        ShadowChoreographer.setPaused(false);

        click(page.findViewById(R.id.tv_like));
        // The page row is looked up again on each wait, so the check reads the current view of
        // page 0 instead of one captured earlier.
        waitUntil(() -> "1".equals(text(row(pages, 0), R.id.tv_like)));
        assertTrue(f.likes.contains(me.id));
        assertEquals("the author's stage tells of it", 1, server.area(Circle.class).unread(author.id, Circle.MSG_STAGE));
        click(row(pages, 0).findViewById(R.id.tv_focus));
        waitUntil(() -> app.getString(R.string.focused).equals(text(row(pages, 0), R.id.tv_focus)));
        assertTrue(server.state.follows("shadow", me.id, author.id));

        click(row(pages, 0).findViewById(R.id.tv_comment));
        SpiderShadowCommentDialog comments = dialog(detail, SpiderShadowCommentDialog.class);
        RecyclerView list = comments.getDialog().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        click(comments.getDialog().findViewById(R.id.tv_input));
        // The input dialog is the comment dialog's first child fragment, not a fragment of the
        // detail screen.
        InputCommentDialog input = (InputCommentDialog) comments.getChildFragmentManager().getFragments().get(0);
        ((TextView) input.getDialog().findViewById(R.id.et_comment)).setText("好看");
        click(input.getDialog().findViewById(R.id.tv_send));
        // The new comment goes first, so 好看 is row 0 and the seeded 首映 moves to row 1, which is
        // the one praised.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("好看", text(row(list, 0), R.id.tv_content));
        click(row(list, 1).findViewById(R.id.tv_praise));
        waitUntil(() -> films.filmComments.get(commentId).likes.contains(me.id));
        comments.dismiss();

        click(row(pages, 0).findViewById(R.id.tv_share));
        tapDialog(detail, SpiderShadowShareDialog.class, R.id.tv_circle);
        ShareToCircleActivity share = next(ShareToCircleActivity.class);
        type(share, R.id.et_content, "推荐一部短片");
        click(share, R.id.tv_operate);
        waitUntil(share::isFinishing);
        // The share makes the only post in the Circle area, so the first value is it.
        Circle.Post post = server.area(Circle.class).posts.values().iterator().next();
        assertEquals(me.id, post.memberId);
        assertEquals("推荐一部短片", post.word);
        assertEquals(f.list.get(0).videoUrl, post.videoUrl);
    }

    @Test
    public void authorSpaceFollowAndOwnSpaceBriefAndDelete() {
        film(author, "作品一");
        SpiderShadowStageActivity stage = stage(1);
        click(row(stage, 0).findViewById(R.id.iv_avatar));
        SpiderShadowSpaceActivity visit = next(SpiderShadowSpaceActivity.class);
        waitUntil(() -> "导演".equals(text(visit, R.id.tv_name)) && count(visit) == 1);
        // Delete is hidden on a film the viewer does not own.
        assertEquals(View.GONE, row(visit, 0).findViewById(R.id.tv_delete).getVisibility());
        click(visit, R.id.tv_focus);
        // Following from the space raises the author's fans count from 0 to 1 and turns the button
        // to the focused text.
        waitUntil(() -> "1".equals(text(visit, R.id.tv_fans_num)));
        assertEquals(app.getString(R.string.focused), text(visit, R.id.tv_focus));

        // Added after the feed loaded; the own space fetches its own list, which holds only this
        // film and not the author's.
        HeadLines.Film mine = film(me, "我的作品");
        SpiderShadowSpaceActivity own = fromHome(R.id.tv_movie_space, SpiderShadowSpaceActivity.class);
        waitUntil(() -> count(own) == 1 && "小明".equals(text(own, R.id.tv_name)));
        // The focus button is hidden in one's own space.
        assertEquals(View.GONE, own.findViewById(R.id.tv_focus).getVisibility());
        click(own, R.id.tv_brief);
        SpiderShadowBriefActivity brief = next(SpiderShadowBriefActivity.class);
        // Saving stays disabled until text is typed.
        assertFalse(brief.findViewById(R.id.tv_operate).isEnabled());
        type(brief, R.id.et_content, "拍短片的");
        click(brief, R.id.tv_operate);
        waitUntil(brief::isFinishing);
        result(own, brief);
        // The space shows the brief only after result() has run, and it adds the 作者简介： prefix to
        // the saved text.
        waitUntil(() -> "作者简介：拍短片的".equals(text(own, R.id.tv_brief)));

        click(row(own, 0).findViewById(R.id.tv_delete));
        tapDialog(own, CommonAlertDialogFragment.class, R.id.tv_positive);
        // Deleting the only film leaves the own space empty.
        waitUntil(() -> count(own) == 0);
        assertFalse(films.films.containsKey(mine.id));
    }

    @Test
    public void pullingUpTheFeedLoadsTheNextPageOnce() {
        // 25 films are more than one page of 20, so a second load is needed to show them all.
        for (int i = 0; i < 25; i++) {
            film(author, "片子" + i);
        }
        SpiderShadowStageActivity stage = stage(20);
        // One pull brings the remaining 5. The feed is newest first, so page one is 片子24 to 片子5
        // and page two is 片子4 to 片子0, putting 片子4 at row 20 and 片子0 at row 24.
        pullUp(stage.getWindow().getDecorView());
        waitUntil(() -> count(stage) == 25);
        assertEquals("片子4", text(row(stage, 20), R.id.tv_content));
        assertEquals("片子0", text(row(stage, 24), R.id.tv_content));
    }
}
