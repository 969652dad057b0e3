/*
 * End-to-end Robolectric tests for the head-lines screens: channel tabs, famous experts, article
 * and video detail pages, search, and the publish flows. Each test seeds articles or films into
 * the in-process `HeadLines` area, opens the screens from `MainActivity` by clicks, then checks
 * both the views and the area's maps. `setUp` fills the shared fields `area`, `author` and `me`,
 * with `me` as the signed-in member, and empties the static media rows that `video()` adds to. The
 * helpers at the end find pages and dialogs, answer album picks, and build the fixture articles
 * and films.
 */
package com.mivivan.spiderletter.ui.headLines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.common.richeditor.RichEditor;
import com.mivivan.spiderletter.AppTestBase;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.SpiderMovieDetailModel;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.contact.CommonListFragment;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.publish.PreviewSeriesActivity;
import com.mivivan.spiderletter.ui.publish.PublishSpiderGuestActivity;
import com.mivivan.spiderletter.ui.publish.PublishSpiderMovieActivity;
import com.mivivan.spiderletter.ui.publish.PublishSpiderNewsActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestSpaceActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderGroupActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SelectVideoActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowStageActivity;
import com.mivivan.spiderletter.widget.ArticleCommentDialog;
import com.mivivan.spiderletter.widget.ChannelDialog;
import com.mivivan.spiderletter.widget.CommonInputDialog;
import com.mivivan.spiderletter.widget.InputCommentDialog;
import com.mivivan.spiderletter.widget.InputPayPwdDialog;
import com.mivivan.spiderletter.widget.ShareDialog;
import com.mivivan.spiderletter.widget.SpiderShadowCommentDialog;
import com.mivivan.spiderletter.widget.TakeScoreDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import server.Circle;
import server.Groups;
import server.HeadLines;
import server.Mine;
import server.State;
import server.User;

/** Head lines, famous experts, articles, news and dramas, and publishing them. */
public class HeadLinesJobsTest extends AppTestBase {

    /**
     * Server-side head-lines data. Tests put articles, films and famous-expert entries into its
     * maps, then read reports, shields, comments and member channels back from it.
     */
    private HeadLines area;
    /**
     * `author` owns the seeded content. `me` is the reader whose session drives the UI, so likes,
     * follows, shields and reports are keyed by `me.id`.
     */
    private User me, author;

    @Before
    public void setUp() {
        // The area is taken before any user exists, and fixtures added to it later by `article()`
        // and `film()` share its maps.
        area = server.area(HeadLines.class);
        agreed();
        // `author` is only added to the state. `me` is created after it by `signedIn`, whose
        // result is the account the screens act for.
        author = server.state.addUser("author", "13900000002", "abc12345", "作者");
        me = signedIn("reader", "13900000001", "读者");
        // `DeviceStore.rows` is static, so rows from an earlier test would linger. Clearing it
        // also restarts the row ids that `video()` derives from the list size at 1.
        DeviceStore.rows.clear();
    }

    // ---- head lines

    @Test
    public void channelTabsListArticlesAndVideos() {
        // A status-1 article goes to the recommend page, and a type-0 film with one episode goes
        // to the `spider_news` page.
        HeadLines.Article article = article(author, "春天的故事");
        HeadLines.Film news = film(author, 0, "今日蜘闻", 1);
        HeadLinesActivity a = headLines();
        assertEquals("推荐", tab(a, 0));
        assertEquals("名家", tab(a, 1));
        assertEquals("蜘闻", tab(a, 3));
        // Pages are found by channel code, not by position, because the pager's fragment order
        // does not have to match the tab order.
        RecyclerView articles = list(page(a, "recommend"));
        waitUntil(() -> articles.getAdapter().getItemCount() == 1);
        assertEquals(article.title, text(row(articles, 0), R.id.tv_content));

        // Tab 3 is the news channel in the default six-tab layout checked by `headLines()`.
        select(a, 3);
        RecyclerView videos = list(page(a, "spider_news"));
        waitUntil(() -> videos.getAdapter().getItemCount() == 1);
        click(row(videos, 0));
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        waitUntil(() -> news.title.equals(text(detail, R.id.tv_news_name)));
    }

    @Test
    public void channelsAreAddedRemovedAndReordered() {
        HeadLinesActivity a = headLines();
        click(a, R.id.iv_menu);
        // `ChannelDialog` holds two lists: `rv_list` for the member's own channels and `rv_chanel`
        // for the ones not yet added.
        View d = dialog(a, ChannelDialog.class).getView();
        RecyclerView mine = d.findViewById(R.id.rv_list), others = d.findViewById(R.id.rv_chanel);
        assertEquals("财经", text(row(others, 0), R.id.tv_name));
        // Tapping an unused channel appends it. The six default tabs become seven, and `finance`
        // lands at index 6 of the saved channel list.
        click(row(others, 0));
        waitUntil(() -> tabs(a) == 7);
        assertEquals("财经", tab(a, 6));
        assertEquals("finance", channels().get(6));

        // The first `tv_delete` click turns on editing, so the `iv_delete` icons on the rows
        // become usable.
        click(d.findViewById(R.id.tv_delete));
        // Row 2 of the member's list is `areaCode` at this point. Removing it drops the tab count
        // back to six and moves the channel to the end of the other list.
        click(row(mine, 2).findViewById(R.id.iv_delete));
        waitUntil(() -> tabs(a) == 6);
        assertFalse(channels().contains("areaCode"));
        assertEquals("本地", text(row(others, others.getAdapter().getItemCount() - 1), R.id.tv_name));

        // A second `tv_delete` click leaves editing. With `areaCode` gone, row 2 now holds
        // `spider_news`, and tapping it outside editing moves it to index 1. That gives the
        // asserted order recommend, spider_news, famous.
        click(d.findViewById(R.id.tv_delete));
        click(row(mine, 2));
        waitUntil(() -> "蜘闻".equals(tab(a, 1)));
        assertEquals(List.of("recommend", "spider_news", "famous"), channels().subList(0, 3));
    }

    @Test
    public void aNewsVideoIsShielded() {
        // Two news films are listed with the later-created one first, so row 0 below is `shielded`
        // and `kept` is what remains.
        HeadLines.Film kept = film(author, 0, "留下的蜘闻", 1);
        HeadLines.Film shielded = film(author, 0, "不想看的蜘闻", 1);
        HeadLinesActivity a = headLines();
        select(a, 3);
        RecyclerView videos = list(page(a, "spider_news"));
        waitUntil(() -> videos.getAdapter().getItemCount() == 2);
        click(row(videos, 0).findViewById(R.id.iv_operate));
        // The row's `iv_operate` button opens a popup window, not a dialog, so the shield option
        // is read from the app's latest popup.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_shield));
        waitUntil(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals(kept.title, text(row(videos, 0), R.id.tv_title));
        // Shields are stored as `memberId:filmId` strings, which ties each shield to one member
        // (see `aFixedChannelStaysFirstAndShieldsAreEachMembersOwn`).
        assertTrue(area.shields.contains(me.id + ":" + shielded.id));
    }

    @Test
    public void aStageVideoIsReportedAndItsAuthorOpened() {
        HeadLines.Film stage = film(author, 2, "蜘影一段", 1);
        HeadLinesActivity a = headLines();
        // Tab 5 is the stage-video channel. Its films have type 2.
        select(a, 5);
        Fragment page = page(a, "spider_shadow");
        waitUntil(() -> list(page).getAdapter().getItemCount() == 1);
        click(row(list(page), 0).findViewById(R.id.tv_report));
        // The report input dialog belongs to the page fragment's child manager, so it is looked up
        // with `childDialog` and not through the activity.
        View input = childDialog(page, CommonInputDialog.class).getView();
        ((TextView) input.findViewById(R.id.et_content)).setText("内容不实");
        click(input.findViewById(R.id.tv_sure));
        waitUntil(() -> "举报成功".equals(toast()));
        // Reports are stored as maps, with `kind` telling apart film reports from article reports
        // (`anArticleIsReported` stores `article`).
        Map<String, Object> report = area.reports.get(0);
        assertEquals(List.of("film", stage.id, me.id, "内容不实"),
                List.of(report.get("kind"), report.get("objectId"), report.get("memberId"), report.get("reportContent")));
        // the author row opens the author's profile
        click(row(list(page), 0).findViewById(R.id.rl_user));
        assertEquals(author.id, next(InformationActivity.class).getIntent().getLongExtra("userId", 0));
    }

    @Test
    public void articlesAndVideosAreSearched() {
        article(author, "春天的故事");
        article(author, "秋天的童话");
        film(author, 0, "春天蜘闻", 1);
        film(author, 0, "夏日蜘闻", 1);
        click(headLines(), R.id.iv_search);
        HeadLinesSearchActivity s = next(HeadLinesSearchActivity.class);
        select(s, 1);
        // Before any query, the news search page is checked after a short pause. An empty result
        // here shows the page loads nothing until a search is run.
        pause();
        RecyclerView news = list(searchPage(s, 1));
        assertEquals(0, news.getAdapter().getItemCount());

        // "春" matches one of the two articles and one of the two films. The single query then
        // serves both search pages, as the switch back to page 0 shows.
        type(s, R.id.et_search, "春");
        click(s, R.id.tv_search);
        waitUntil(() -> news.getAdapter().getItemCount() == 1);
        assertEquals("春天蜘闻", text(row(news, 0), R.id.tv_title));
        select(s, 0);
        RecyclerView articles = list(searchPage(s, 0));
        waitUntil(() -> articles.getAdapter().getItemCount() == 1);
        assertEquals("春天的故事", text(row(articles, 0), R.id.tv_content));
    }

    // ---- famous experts

    @Test
    public void famousExpertsAreListedByType() {
        // Famous entries are keyed by member id. `famousTypeValue` 2 makes the entry appear under
        // the group titled 财经类.
        area.famous.put(author.id, Map.of("spiderBlogNickName", "财经老王", "famousTypeValue", 2));
        HeadLinesActivity a = headLines();
        select(a, 1);
        FamousExpertsFragment famous = (FamousExpertsFragment) page(a, "famous");
        assertEquals("famous", famous.type);
        // Each row of the outer list is a type group that contains its own nested `rv_list` of
        // experts.
        RecyclerView groups = list(famous);
        waitUntil(() -> groups.getAdapter().getItemCount() == 1);
        View group = row(groups, 0);
        assertEquals("财经类", text(group, R.id.tv_title));
        assertEquals("财经老王", text(row(group.findViewById(R.id.rv_list), 0), R.id.tv_name));
    }

    @Test
    public void aMemberAppliesAsAFamousExpert() {
        // `spiderBlogFlag` 1 marks the blog as opened. Without it the apply form refuses to send
        // (see `applyingAsAnExpertNeedsAnOpenedBlog`). The nickname is pre-filled from
        // `spiderBlogNickName`.
        me.extra.put("spiderBlogFlag", 1);
        me.extra.put("spiderBlogNickName", "蜘客读者");
        HeadLinesActivity a = headLines();
        select(a, 1);
        click(page(a, "famous").getView().findViewById(R.id.tv_apply));
        FamousExpertsApplyActivity apply = next(FamousExpertsApplyActivity.class);
        waitUntil(() -> "蜘客读者".equals(text(apply, R.id.et_nickname)));
        click(apply, R.id.ll_type);
        FamousTypeActivity types = next(FamousTypeActivity.class);
        // Choosing a type finishes the picker at once. Row 8 comes back as type value 8 in the
        // stored application.
        click(row(types.findViewById(R.id.rv_list), 8));
        assertTrue(types.isFinishing());
        assertEquals("企业家", text(apply, R.id.tv_type));
        type(apply, R.id.et_name, "王五");
        type(apply, R.id.et_profile, "做实业二十年");
        click(apply, R.id.tv_operate);
        waitUntil(apply::isFinishing);
        Map<String, Object> sent = area.famous.get(me.id);
        // The phone number is not typed in. It is sent from the signed-in account.
        assertEquals(List.of("蜘客读者", "王五", 8, "做实业二十年", me.mobile), List.of(sent.get("spiderBlogNickName"),
                sent.get("realName"), sent.get("famousTypeValue"), sent.get("famousIntroduction"), sent.get("mobile")));
    }

    // ---- reading an article

    @Test
    public void anArticleIsReadAndLiked() {
        HeadLines.Article article = article(author, "春天的故事");
        ArticleActivity a = openArticle();
        assertEquals("作者", text(a, R.id.tv_name));
        // Opening the detail is enough to record the reader. No further action is needed.
        assertTrue(article.readers.contains(me.id));
        click(a, R.id.tv_like);
        waitUntil(() -> "1".equals(text(a, R.id.tv_like)));
        assertTrue(article.likes.contains(me.id));
        // A second tap on like undoes it: the count falls back to 0 and the like set is emptied.
        click(a, R.id.tv_like);
        waitUntil(() -> "0".equals(text(a, R.id.tv_like)));
        assertTrue(article.likes.isEmpty());
    }

    @Test
    public void anArticleIsCommentedRepliedAndItsCommentsLiked() {
        HeadLines.Article article = article(author, "春天的故事");
        ArticleActivity a = openArticle();
        click(a, R.id.tv_comment);
        // The input dialog belongs to the activity. `send` types into `et_comment` and taps
        // `tv_send`.
        send(dialog(a, InputCommentDialog.class), "写得真好");
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        HeadLines.Comment comment = area.articleComments.values().iterator().next();
        assertEquals(List.of(article.id, me.id, "写得真好"), List.of(comment.objectId, comment.memberId, comment.content));

        click(row(comments, 0).findViewById(R.id.tv_reply));
        // Replying to row 0 does not add a top-level row. The reply is shown inside that comment's
        // row as `tv_reply_content`.
        send(dialog(a, InputCommentDialog.class), "同感");
        waitUntil(() -> "同感".equals(text(row(comments, 0), R.id.tv_reply_content)));
        click(row(comments, 0).findViewById(R.id.tv_like));
        waitUntil(() -> "1".equals(text(row(comments, 0), R.id.tv_like)));
        assertTrue(comment.likes.contains(me.id));

        // Tapping the reply area opens `ArticleCommentDialog`, which lists the comment's replies
        // on its own.
        click(row(comments, 0).findViewById(R.id.ll_reply));
        View replies = dialog(a, ArticleCommentDialog.class).getView();
        RecyclerView list = replies.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("同感", text(row(list, 0), R.id.tv_content));
    }

    @Test
    public void theAuthorIsFollowedAndTheArticleCollectedAndUncollected() {
        HeadLines.Article article = article(author, "春天的故事");
        ArticleActivity a = openArticle();
        click(a, R.id.tv_focus);
        waitUntil(() -> "已关注".equals(text(a, R.id.tv_focus)));
        // The follow relation is stored under the `guest` kind for articles. Film authors use
        // `shadow` (see `newsIsWatchedLikedAndItsAuthorFollowed`).
        assertTrue(server.state.follows("guest", me.id, author.id));
        // the arrow then shows and hides the related authors
        click(a, R.id.iv_more_author);
        assertTrue(a.findViewById(R.id.rv_author).isShown());
        click(a, R.id.iv_more_author);
        assertFalse(a.findViewById(R.id.rv_author).isShown());

        click(a, R.id.iv_collection);
        waitUntil(() -> a.findViewById(R.id.iv_collection).isSelected());
        assertEquals("收藏成功", toast());
        State.Collect collect = server.state.collect(me.id, Mine.ARTICLE, article.id);
        assertNotNull(collect);
        // Uncollecting needs the collect id that the screen gets by reloading the article after
        // collecting. Waiting here until it matches the server's id keeps the second tap from
        // using a stale or zero id.
        waitUntil(() -> collectId(a) == collect.id);
        click(a, R.id.iv_collection);
        waitUntil(() -> !a.findViewById(R.id.iv_collection).isSelected());
        assertNull(server.state.collect(me.id, Mine.ARTICLE, article.id));
    }

    @Test
    public void anArticleIsReported() {
        HeadLines.Article article = article(author, "春天的故事");
        ArticleActivity a = openArticle();
        click(a, R.id.tv_report);
        ReportActivity report = next(ReportActivity.class);
        // The report button stays disabled until some text has been entered.
        assertFalse(report.findViewById(R.id.tv_operate).isEnabled());
        type(report, R.id.et_content, "抄袭");
        click(report, R.id.tv_operate);
        waitUntil(report::isFinishing);
        assertEquals(List.of("article", article.id, "抄袭"),
                List.of(area.reports.get(0).get("kind"), area.reports.get(0).get("objectId"), area.reports.get(0).get("reportContent")));
    }

    @Test
    public void anArticleIsSharedToTheCircle() {
        HeadLines.Article article = article(author, "春天的故事");
        ArticleActivity a = openArticle();
        share(a, R.id.tv_circle);
        SendSpiderLetterCircleActivity send = next(SendSpiderLetterCircleActivity.class);
        assertEquals(article.title, text(send, R.id.tv_name));
        type(send, R.id.et_content, "推荐一读");
        click(send, R.id.tv_operate);
        waitUntil(send::isFinishing);
        // After sending, the circle screen that the flow opens has to be taken off the
        // started-activities queue.
        next(SpiderGroupActivity.class);
        Circle.Post post = server.area(Circle.class).posts.values().iterator().next();
        // A shared article becomes a circle post of type 2, which carries the article's title and
        // id as the shared object.
        assertEquals(List.of(2, "推荐一读", article.title, article.id), List.of(post.type, post.word, post.articleTitle, post.shareObjectId));
    }

    @Test
    public void anArticleIsSharedToAFriend() {
        HeadLines.Article article = article(author, "春天的故事");
        // `commonUseFlag` 1 makes `author` the one contact in the picker's shown list, so row 0 of
        // a one-row list is the author.
        server.state.befriend(me.id, author.id).commonUseFlag = 1;
        ArticleActivity a = openArticle();
        share(a, R.id.tv_friend);
        SelectFriendActivity select = next(SelectFriendActivity.class);
        click(row(friends(select, 1), 0));
        assertTrue(select.isFinishing());
        Message sent = last(Conversation.ConversationType.PRIVATE, author.id);
        assertEquals("ArticleMessage", sent.getContent().getClass().getSimpleName());
        // The encoded message body is checked only for the article id as text. Its exact format is
        // not asserted.
        assertTrue(new String(sent.getContent().encode()).contains(String.valueOf(article.id)));
    }

    @Test
    public void theRewardScreenAsksForThePayPassword() {
        article(author, "春天的故事");
        ArticleActivity a = openArticle();
        click(a, R.id.tv_appreciation);
        AppreciateMoneyActivity money = next(AppreciateMoneyActivity.class);
        RecyclerView amounts = money.findViewById(R.id.rv_list);
        // The reward screen offers five amounts. Row 1 corresponds to ￥2, which the pay-password
        // dialog shows.
        assertEquals(5, amounts.getAdapter().getItemCount());
        click(row(amounts, 1));
        assertEquals("￥2 元", text(dialog(money, InputPayPwdDialog.class).getView(), R.id.tv_money));
    }

    // ---- news and dramas

    @Test
    public void newsIsWatchedLikedAndItsAuthorFollowed() {
        HeadLines.Film news = film(author, 0, "今日蜘闻", 1);
        NewsDetailActivity a = openVideo(3, "spider_news", NewsDetailActivity.class, news);
        // Opening a news detail plays its first episode, and one play entry is recorded with that
        // episode's id.
        waitUntil(() -> news.plays.size() == 1);
        assertEquals(news.list.get(0).id, news.plays.get(0).get("seriesId"));
        click(a, R.id.tv_like);
        waitUntil(() -> "1".equals(text(a, R.id.tv_like)));
        assertTrue(news.likes.contains(me.id));
        click(a, R.id.tv_focus);
        // After following, the follow button is hidden with `GONE`, not relabelled as it is on the
        // article screen.
        waitUntil(() -> a.findViewById(R.id.tv_focus).getVisibility() == View.GONE);
        assertTrue(server.state.follows("shadow", me.id, author.id));
    }

    @Test
    public void newsIsCommentedAndItsCommentsLiked() {
        HeadLines.Film news = film(author, 0, "今日蜘闻", 1);
        NewsDetailActivity a = openVideo(3, "spider_news", NewsDetailActivity.class, news);
        click(a, R.id.tv_comment_num);
        SpiderShadowCommentDialog comments = dialog(a, SpiderShadowCommentDialog.class);
        click(comments.getView().findViewById(R.id.tv_input));
        // The comment input here opens inside the comment dialog's child manager, one level deeper
        // than on the article screen.
        send(childDialog(comments, InputCommentDialog.class), "好新闻");
        RecyclerView list = comments.getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("好新闻", text(row(list, 0), R.id.tv_content));
        click(row(list, 0).findViewById(R.id.tv_praise));
        HeadLines.Comment comment = area.filmComments.values().iterator().next();
        waitUntil(() -> comment.likes.contains(me.id));
        assertEquals(news.id, comment.objectId);
    }

    @Test
    public void newsIsSharedToAGroupAndADramaToAFriend() {
        HeadLines.Film news = film(author, 0, "今日蜘闻", 1);
        // The group is created with `me` as owner and `author` as a member, so it shows in the
        // group picker and the message goes to its conversation.
        Groups.Group group = server.area(Groups.class).add(server.state, me.id, 0, "读书会", "2030-01-01 10:00", List.of(author.id));
        NewsDetailActivity a = openVideo(3, "spider_news", NewsDetailActivity.class, news);
        share(a, R.id.tv_group);
        SelectGroupActivity select = next(SelectGroupActivity.class);
        // The group picker gets the film as a serialized `SpiderMovieDetailModel` under `data`.
        assertEquals(news.title, ((SpiderMovieDetailModel) select.getIntent().getSerializableExtra("data")).getTitle());
        RecyclerView sections = select.findViewById(R.id.rv_list);
        waitUntil(() -> sections.getAdapter().getItemCount() > 0);
        // The picker is sectioned: row 0 of the outer list holds an inner list whose row 0 is the
        // group.
        click(row(row(sections, 0).findViewById(R.id.rv_list), 0));
        Message sent = last(Conversation.ConversationType.GROUP, group.id);
        assertEquals("SpiderNewsMessage", sent.getContent().getClass().getSimpleName());

        HeadLines.Film drama = film(author, 1, "长安十二时辰", 2);
        server.state.befriend(me.id, author.id).commonUseFlag = 1;
        // The drama channel is tab 4, and its detail screen is `TvDetailActivity`.
        TvDetailActivity tv = openVideo(4, "spider_drama", TvDetailActivity.class, drama);
        share(tv, R.id.tv_friend);
        SelectFriendActivity friends = next(SelectFriendActivity.class);
        click(row(friends(friends, 1), 0));
        assertTrue(new String(last(Conversation.ConversationType.PRIVATE, author.id).getContent().encode()).contains(String.valueOf(drama.id)));
    }

    @Test
    public void aDramaIsWatchedByEpisodeCollectedAndScored() {
        HeadLines.Film drama = film(author, 1, "长安十二时辰", 3);
        TvDetailActivity a = openVideo(4, "spider_drama", TvDetailActivity.class, drama);
        // Opening a drama both collects it for the viewer and records a play of the first episode.
        // The test waits for both before it acts.
        waitUntil(() -> server.state.collect(me.id, Mine.FILM, drama.id) != null && drama.plays.size() == 1);
        RecyclerView episodes = a.findViewById(R.id.rv_list);
        assertEquals(3, episodes.getAdapter().getItemCount());
        // Tapping the third episode adds a second play entry that carries `list.get(2)`'s id.
        click(row(episodes, 2));
        waitUntil(() -> drama.plays.size() == 2);
        assertEquals(drama.list.get(2).id, drama.plays.get(1).get("seriesId"));

        click(a, R.id.tv_score_num);
        View score = dialog(a, TakeScoreDialog.class).getView();
        // Score rows start at 1, so row index 7 is stored as score 8.
        click(row(score.findViewById(R.id.rv_list), 7));
        click(score.findViewById(R.id.tv_sure));
        waitUntil(() -> "评分成功".equals(toast()));
        assertEquals(Integer.valueOf(8), drama.scores.get(me.id));
    }

    // ---- publishing

    @Test
    public void aBlogArticleIsPublishedWithImagesUploadedThroughThePolicy() throws Exception {
        // The image permission is granted up front so that tapping the image views opens the album
        // instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File header = file("header.jpg", "header-bytes"), inline = file("inline.jpg", "inline-bytes");
        click(launch(MainActivity.class), R.id.tv_publish_article);
        PublishSpiderGuestActivity p = next(PublishSpiderGuestActivity.class);
        type(p, R.id.et_title, "我的第一篇");
        // The header image is picked first. The `iv_delete` icon appearing shows the picked image
        // was accepted.
        pick(p, R.id.iv_img, header);
        waitUntil(() -> p.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        RichEditor editor = p.findViewById(R.id.et_content);
        editor.setText("正文开头");
        // The caret is moved to the end so the inline image goes in after the typed text, which
        // the `startsWith` check at the end relies on.
        editor.setSelection(editor.length());
        pick(p, R.id.iv_album, inline);
        waitUntil(() -> editor.getHtml().contains("<img"));
        assertTrue(p.findViewById(R.id.tv_send).isEnabled());
        click(p, R.id.tv_send);
        waitUntil(p::isFinishing);
        next(SpiderGuestSpaceActivity.class);
        HeadLines.Article article = area.articles.values().iterator().next();
        assertEquals(List.of(me.id, "我的第一篇", 1), List.of(article.memberId, article.title, article.status));
        // `served` resolves the uploaded URL to the bytes the server stored, which shows the local
        // file's content was uploaded and not just its path.
        assertEquals("header-bytes", served(article.headImageUrl));
        // The leading `.*` is greedy, so this pulls the `src` of the last `<img>` in the content.
        // There is only one here.
        String image = article.content.replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        assertEquals("inline-bytes", served(image));
        assertTrue(Html.fromHtml(article.content, 0).toString().startsWith("正文开头"));
    }

    @Test
    public void aNewsVideoIsPublishedWithItsFirstFrameAsCover() throws Exception {
        // The file's content is `video-clip.mp4` (see `video()`), and its listed length is 12000
        // ms.
        File video = video("clip.mp4", 12_000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A frame is registered at time 0 for this path, so the publish screen has a bitmap to
        // upload as the cover.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(launch(MainActivity.class), R.id.tv_publish_news);
        SelectVideoActivity select = next(SelectVideoActivity.class);
        waitUntil(() -> ((GridView) select.findViewById(R.id.gv_list)).getAdapter() != null);
        // Confirming without tapping a grid cell uses the picker's default selection, which is the
        // only listed video.
        click(select, R.id.tv_operate);
        PublishSpiderNewsActivity p = next(PublishSpiderNewsActivity.class);
        assertFalse(p.findViewById(R.id.tv_publish).isEnabled());
        type(p, R.id.et_content, "街头见闻");
        click(p, R.id.tv_publish);
        waitUntil(p::isFinishing);
        next(SpiderShadowStageActivity.class);
        HeadLines.Film film = area.films.values().iterator().next();
        // The duration is stored in whole seconds: 12000 ms becomes 12.
        assertEquals(List.of(0, "街头见闻", 1, 12), List.of(film.type, film.title, film.list.size(), film.list.get(0).duration));
        assertEquals("video-clip.mp4", served(film.list.get(0).videoUrl));
        assertNotNull(film.videoImageUrl);
        // The cover is only required to be non-empty, since its bytes come from encoding the
        // bitmap.
        assertTrue(served(film.videoImageUrl).length() > 0);
    }

    @Test
    public void aDramaSeriesIsPublishedWithEpisodesAndPreviewed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Two media rows are listed. `second` is kept to check which file ends up as episode 2.
        video("ep1.mp4", 60_000);
        File second = video("ep2.mp4", 61_000);
        File cover = file("cover.jpg", "cover-bytes");
        click(launch(MainActivity.class), R.id.tv_publish_movie);
        SelectVideoActivity select = next(SelectVideoActivity.class);
        waitUntil(() -> ((GridView) select.findViewById(R.id.gv_list)).getAdapter() != null);
        click(select, R.id.tv_operate);
        PublishSpiderMovieActivity p = next(PublishSpiderMovieActivity.class);
        // `tv_add` starts a second video picker for one more episode.
        click(p, R.id.tv_add);
        SelectVideoActivity episode = next(SelectVideoActivity.class);
        GridView grid = episode.findViewById(R.id.gv_list);
        waitUntil(() -> grid.getAdapter() != null);
        // Grid position 1 is clicked. The later asserts show this selects `ep2.mp4`.
        click(grid.getAdapter().getView(1, null, grid));
        click(episode, R.id.tv_operate);
        // The picker's result is passed back to the publish screen through its shadow. The series
        // list then holds the original episode plus the added one.
        shadowOf(p).receiveResult(episode.getIntent(), Activity.RESULT_OK, shadowOf(episode).getResultIntent());
        RecyclerView series = p.findViewById(R.id.rv_list);
        assertEquals(2, series.getAdapter().getItemCount());

        click(row(series, 1).findViewById(R.id.tv_name));
        PreviewSeriesActivity preview = next(PreviewSeriesActivity.class);
        assertEquals(second.getPath(), shadowOf((android.widget.VideoView) preview.findViewById(R.id.vv_video)).getVideoPath());

        type(p, R.id.et_content, "长安十二时辰");
        click(p, R.id.tv_publish);
        // Publishing without a cover only shows a toast, and the screen stays open.
        assertEquals("请选择影片封面", toast());
        click(p, R.id.iv_img);
        // The cover button opens an alert list. Item 1 leads to the album started for result,
        // which `pick` then answers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick(p, cover);
        click(p, R.id.tv_publish);
        waitUntil(p::isFinishing);
        next(SpiderShadowStageActivity.class);
        HeadLines.Film film = area.films.values().iterator().next();
        assertEquals(List.of(1, "长安十二时辰", 2), List.of(film.type, film.title, film.list.size()));
        assertEquals("cover-bytes", served(film.videoImageUrl));
        assertEquals("video-ep2.mp4", served(film.list.get(1).videoUrl));
        // Episodes get `sort` values 1 and 2 from their order in the list.
        assertEquals(List.of(1, 2), List.of(film.list.get(0).sort, film.list.get(1).sort));
    }

    // ---- rules

    @Test
    public void commentsLoadMoreByTheNextPage() {
        HeadLines.Article article = article(author, "春天的故事");
        // 25 comments are added with rising ids. The first page shows 20, so the pull-up below has
        // to load the other 5.
        for (int i = 1; i <= 25; i++) {
            long id = server.state.nextId();
            area.articleComments.put(id, new HeadLines.Comment(id, article.id, author.id, 0, "评论" + i));
        }
        ArticleActivity a = openArticle();
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        waitUntil(() -> comments.getAdapter().getItemCount() == 20);
        pullUp(a.srlRefresh);
        waitUntil(() -> comments.getAdapter().getItemCount() == 25);
        // The oldest comment, 评论1, is last at row 24, so comments are listed newest first across
        // both pages.
        assertEquals("评论1", text(row(comments, 24), R.id.tv_content));
    }

    @Test
    public void aFixedChannelStaysFirstAndShieldsAreEachMembersOwn() {
        film(author, 0, "今日蜘闻", 1);
        HeadLinesActivity a = headLines();
        click(a, R.id.iv_menu);
        RecyclerView mine = dialog(a, ChannelDialog.class).getView().findViewById(R.id.rv_list);
        // Row 1 is `famous`. Tapping it does not move it, unlike row 2 in
        // `channelsAreAddedRemovedAndReordered`, so `recommend` stays first. The pause gives any
        // change time to happen before the check.
        click(row(mine, 1));
        pause();
        assertEquals(List.of("recommend", "famous"), channels().subList(0, 2));
        select(a, 3);
        RecyclerView videos = list(page(a, "spider_news"));
        waitUntil(() -> videos.getAdapter().getItemCount() == 1);
        click(row(videos, 0).findViewById(R.id.iv_operate));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_shield));
        waitUntil(() -> videos.getAdapter().getItemCount() == 0);

        // Signing in as `author` and reopening the channels shows the film again, because the
        // shield was stored for `me` only.
        signIn(author);
        HeadLinesActivity other = headLines();
        select(other, 3);
        RecyclerView theirs = list(page(other, "spider_news"));
        waitUntil(() -> theirs.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aDraftStaysOutOfTheHeadLines() {
        HeadLines.Article draft = article(author, "未完成的稿子");
        // Status 0 marks a draft. It is set after `article()` stores the object, and the change
        // still counts because the map holds that same object.
        draft.status = 0;
        article(author, "已发表的文章");
        HeadLinesActivity a = headLines();
        RecyclerView articles = list(page(a, "recommend"));
        waitUntil(() -> articles.getAdapter().getItemCount() == 1);
        assertEquals("已发表的文章", text(row(articles, 0), R.id.tv_content));
    }

    @Test
    public void applyingAsAnExpertNeedsAnOpenedBlog() {
        HeadLinesActivity a = headLines();
        select(a, 1);
        click(page(a, "famous").getView().findViewById(R.id.tv_apply));
        FamousExpertsApplyActivity apply = next(FamousExpertsApplyActivity.class);
        type(apply, R.id.et_nickname, "读者");
        type(apply, R.id.et_profile, "简介");
        // `isOpen` turns false once the form has loaded the member's blog state. Tapping before
        // that could race the check.
        waitUntil(() -> !apply.isOpen);
        click(apply, R.id.tv_operate);
        assertEquals("请先开通蜘客", toast());
        // The refused application stores nothing.
        assertTrue(area.famous.isEmpty());
    }

    @Test
    public void aSeriesWithoutEpisodesCannotBePublished() throws Exception {
        video("ep1.mp4", 60_000);
        click(launch(MainActivity.class), R.id.tv_publish_movie);
        SelectVideoActivity select = next(SelectVideoActivity.class);
        waitUntil(() -> ((GridView) select.findViewById(R.id.gv_list)).getAdapter() != null);
        click(select, R.id.tv_operate);
        PublishSpiderMovieActivity p = next(PublishSpiderMovieActivity.class);
        type(p, R.id.et_content, "空剧");
        // With one episode and a title, publishing is allowed.
        assertTrue(p.findViewById(R.id.tv_publish).isEnabled());
        RecyclerView series = p.findViewById(R.id.rv_list);
        // Deleting the only episode leaves the list empty and disables publishing again.
        click(row(series, 0).findViewById(R.id.iv_delete));
        assertEquals(0, series.getAdapter().getItemCount());
        assertFalse(p.findViewById(R.id.tv_publish).isEnabled());
    }

    // ---- helpers

    private HeadLinesActivity headLines() {
        // Intents queued by earlier screens are dropped so that `next` finds the activity started
        // by this tap.
        shadowOf(app).clearNextStartedActivities();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_head_lines);
        HeadLinesActivity a = next(HeadLinesActivity.class);
        // Six tabs is the default channel set. Waiting for it means the member's channels have
        // loaded.
        waitUntil(() -> tabs(a) == 6);
        return a;
    }

    /**
     * Opens the first recommended article, which is the newest one, and returns once its title is
     * filled in, so the detail request has finished.
     */
    private ArticleActivity openArticle() {
        RecyclerView articles = list(page(headLines(), "recommend"));
        waitUntil(() -> articles.getAdapter().getItemCount() > 0);
        click(row(articles, 0));
        ArticleActivity a = next(ArticleActivity.class);
        waitUntil(() -> !text(a, R.id.tv_title1).isEmpty());
        return a;
    }

    /**
     * Opens the first video on channel tab `tab` (page code `code`) and returns the detail
     * activity of `type`. It waits for a play of `film` to be recorded so the detail has loaded.
     * `film` must be the film shown in row 0.
     */
    private <T extends Activity> T openVideo(int tab, String code, Class<T> type, HeadLines.Film film) {
        HeadLinesActivity a = headLines();
        select(a, tab);
        RecyclerView videos = list(page(a, code));
        waitUntil(() -> videos.getAdapter().getItemCount() > 0);
        click(row(videos, 0));
        T detail = next(type);
        waitUntil(() -> !film.plays.isEmpty());
        return detail;
    }

    private void share(FragmentActivity a, int option) {
        // Article screens expose `iv_share`, while the video screens use `tv_share`. The branch
        // picks whichever is present.
        click(a, a.findViewById(R.id.iv_share) != null ? R.id.iv_share : R.id.tv_share);
        // `option` is a view id inside `ShareDialog`, such as `tv_circle`, `tv_friend` or
        // `tv_group`.
        click(dialog(a, ShareDialog.class).getView().findViewById(option));
    }

    private void send(DialogFragment input, String text) {
        ((TextView) input.getView().findViewById(R.id.et_comment)).setText(text);
        click(input.getView().findViewById(R.id.tv_send));
    }

    /** Taps view (which opens the album) and returns file as the album's choice. */
    private void pick(Activity a, int view, File file) {
        click(a, view);
        pick(a, file);
    }

    /**
     * The album intent must already have been started for result. This answers it with
     * `EXTRA_TEXT` holding a one-element array of paths, the shape in which the screens read
     * picked files.
     */
    private void pick(Activity a, File file) {
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, new String[]{file.getPath()}));
    }

    private int tabs(Activity a) {
        // The tab count of `tl_menus`, which follows the member's channel list.
        return ((SlidingTabLayout) a.findViewById(R.id.tl_menus)).getTabCount();
    }

    private String tab(Activity a, int i) {
        return ((SlidingTabLayout) a.findViewById(R.id.tl_menus)).getTitleView(i).getText().toString();
    }

    /**
     * `idle()` runs the main looper after the page change, so the selected page's fragment and its
     * first load exist before the caller looks them up.
     */
    private void select(Activity a, int page) {
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(page);
        idle();
    }

    private List<String> channels() {
        // Reads the saved channel codes of `me` straight from the area. This is `null` until the
        // member has saved any.
        return area.memberChannels.get(me.id);
    }

    /** The page of the channel code (HeadLinesActivity puts it under "type"). */
    private Fragment page(FragmentActivity a, String code) {
        // This returns the first fragment whose arguments carry `code`. A fragment without
        // arguments is skipped, not treated as a mismatch.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && code.equals(f.getArguments().getString("type"))) {
                return f;
            }
        }
        throw new AssertionError("no page " + code);
    }

    private Fragment searchPage(FragmentActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The default of -1 stops fragments without an `index` from matching page 0.
            if (f.getArguments() != null && f.getArguments().getInt("index", -1) == index) {
                return f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Waits until a fragment of `type` with a created view is attached to the activity, and
     * returns it. If several match, the last one in the manager's list wins.
     */
    private <T extends Fragment> T visible(FragmentActivity a, Class<T> type) {
        Fragment[] found = new Fragment[1];
        // The one-element array lets the lambda hand the found fragment out, because captured
        // locals must be effectively final.
        waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T childDialog(Fragment parent, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_list);
    }

    /** The picker's contact list as it is shown now, once it holds count rows. */
    private RecyclerView friends(SelectFriendActivity select, int count) {
        waitUntil(() -> {
            // The picker may replace its list fragment while it loads, so both the count check and
            // the return look the fragment up again.
            RecyclerView list = list(visible(select, CommonListFragment.class));
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return list(visible(select, CommonListFragment.class));
    }

    /** The id the article screen deletes its collection by: the detail it asks again after collecting brings it. */
    private static long collectId(ArticleActivity a) {
        // Reads the screen's private `article` field by reflection. A rename of that field breaks
        // this lookup at runtime, not at compile time.
        return ReflectionHelpers.<ArticleModel>getField(a, "article").getCollectId();
    }

    /** Lets the network and the main looper run for a moment (for what must NOT happen). */
    private void pause() {
        // About 30 rounds of 10 ms idling plus 10 ms of real sleep. This lets both background
        // network threads and looper tasks run before a test asserts that something did not
        // change.
        for (int i = 0; i < 30; i++) {
            idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the stand-in serves at url, as text. */
    private String served(String url) {
        // The store key is everything after `/files/` (7 characters). For example,
        // `.../files/1/v1.mp4` gives the key `1/v1.mp4`.
        String key = url.substring(url.indexOf("/files/") + 7);
        // The stored bytes are decoded with the platform default charset, which matches how
        // `file()` encoded them.
        return new String(server.state.files.get(key));
    }

    private File file(String name, String content) throws Exception {
        // Files go in the app cache dir, which the screens under test can read by path.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /** A small "video" file the device's media store lists (newest first), ms long. */
    private File video(String name, long ms) throws Exception {
        // Listing videos from the media store requires the external-storage read permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = file(name, "video-" + name);
        // Row layout is id, path, duration in ms, size. The id is the list size plus one, so
        // entries are numbered 1, 2, … within a test.
        DeviceStore.rows.add(new Object[]{DeviceStore.rows.size() + 1, file.getPath(), ms, file.length()});
        Robolectric.setupContentProvider(DeviceStore.class, "media");
        return file;
    }

    /**
     * Builds a published article by `by` with a one-paragraph HTML body and stores it in the area.
     * Ids come from the state's shared counter, so they rise in creation order.
     */
    private HeadLines.Article article(User by, String title) {
        HeadLines.Article a = new HeadLines.Article(server.state.nextId(), by.id);
        a.title = title;
        a.content = "<p>" + title + "的正文</p>";
        // Status 1 makes the article visible in the head lines. `aDraftStaysOutOfTheHeadLines`
        // sets 0 to hide one.
        a.status = 1;
        area.articles.put(a.id, a);
        return a;
    }

    /** A film of type (0 news, 1 drama, 2 stage) with episodes. */
    private HeadLines.Film film(User by, int type, String title, int episodes) {
        // The film id and each episode id are taken from the same counter, so episode ids always
        // fall after their film's id.
        HeadLines.Film f = new HeadLines.Film(server.state.nextId(), by.id, type);
        f.title = title;
        for (int i = 1; i <= episodes; i++) {
            HeadLines.Series s = new HeadLines.Series();
            s.id = server.state.nextId();
            // Episodes are numbered from 1 in `sort`, matching what the publish flow stores (see
            // `aDramaSeriesIsPublishedWithEpisodesAndPreviewed`).
            s.sort = i;
            // Episode URLs point under `/files/1/` on the test server, which is the URL shape that
            // `served()` splits on.
            s.videoUrl = server.getBaseUrl() + "/files/1/v" + i + ".mp4";
            f.list.add(s);
        }
        area.films.put(f.id, f);
        return f;
    }
}
