/*
 * Exercises the spider guest blog screens against the server's HeadLines, Guest, Circle and
 * Contacts areas. It covers visiting another writer's space and following them, editing one's own
 * brief, adding categories and assigning articles to them, pinning and deleting articles, the
 * drafts and published lists, recommending a shared article to a head-line channel, and opening
 * the writers' association agreement. @Before creates a second user with a blog flag, nickname and
 * introduction in its extra map, then signs in the current user and flags their blog too. The
 * article helper puts articles straight into the store. Each test then checks both the screens and
 * the server-side objects it changed.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.StudioTestBase;
import com.mivivan.spiderletter.ui.chat.NoteActivity;
import com.mivivan.spiderletter.ui.common.ProtocolActivity;
import com.mivivan.spiderletter.ui.home.GroupSpaceActivity;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.widget.ArticleClassifyDialog;
import com.mivivan.spiderletter.widget.CommonInputDialog;
import com.mivivan.spiderletter.widget.SettingArticleClassifyDialog;
import com.mivivan.spiderletter.widget.SheetDialog;

import org.junit.Before;
import org.junit.Test;

import server.Circle;
import server.Contacts;
import server.Guest;
import server.HeadLines;
import server.User;

/** Spider guest: blog spaces, the brief, categories, drafts and published lists, head-line recommending, the association. */
public class GuestJobsTest extends StudioTestBase {

    /**
     * The server's HeadLines area; articles' type, pin state, keywords and channel are checked
     * here.
     */
    private HeadLines store;
    private User me;
    /**
     * The other user whose space is visited; the space header is expected to show their blog
     * nickname and introduction.
     */
    private User writer;

    @Before
    public void users() {
        store = server.area(HeadLines.class);
        writer = server.state.addUser("writer01", "13800000002", "abc12345", "小王");
        writer.extra.put("spiderBlogFlag", 1);
        writer.extra.put("spiderBlogNickName", "作家小王");
        writer.extra.put("spiderBlogIntroduction", "写小说的");
        agreed();
        me = signedIn("me01", "13800000001", "小明");
        me.extra.put("spiderBlogFlag", 1);
    }

    /**
     * Seeds an article with its title wrapped in a paragraph as content; the tests treat status 1
     * as shown in the space and published list and 0 as a draft.
     */
    private HeadLines.Article article(User author, String title, int status) {
        HeadLines.Article a = new HeadLines.Article(server.state.nextId(), author.id);
        a.title = title;
        a.content = "<p>" + title + "</p>";
        a.status = status;
        store.articles.put(a.id, a);
        return a;
    }

    /**
     * Opens the user's own space from Home and waits until it lists the given number of rows, so
     * callers start from a loaded list.
     */
    private SpiderGuestSpaceActivity ownSpace(int rows) {
        SpiderGuestSpaceActivity space = fromHome(R.id.tv_guest_space, SpiderGuestSpaceActivity.class);
        waitUntil(() -> count(space) == rows);
        return space;
    }

    /**
     * Opens the more sheet and taps the row at the given index; the tests use 0 for drafts, 1 for
     * published and 2 for the association.
     */
    private void sheet(SpiderGuestSpaceActivity space, int item) {
        click(space, R.id.iv_more);
        click(row((RecyclerView) dialog(space, SheetDialog.class).getDialog().findViewById(R.id.rv_list), item));
    }

    @Test
    public void visitBlogSpaceFollowAndWriteANote() {
        // The draft is left out and the pinned article comes first, so the space shows two rows
        // with 第二篇 on top.
        article(writer, "第一篇", 1);
        article(writer, "第二篇", 1).topState = 1;
        article(writer, "草稿", 0);
        InformationActivity profile = launch(InformationActivity.class, new Intent(app, InformationActivity.class).putExtra("userId", writer.id));
        waitUntil(() -> "小王".equals(text(profile, R.id.tv_name)));
        click(profile, R.id.tv_spider_visitor);
        SpiderGuestSpaceActivity space = next(SpiderGuestSpaceActivity.class);
        waitUntil(() -> count(space) == 2 && "作家小王".equals(text(space, R.id.tv_name)));
        assertEquals("the pinned article comes first", "第二篇", text(row(space, 0), R.id.tv_content));
        assertEquals("作者简介：写小说的", text(space, R.id.tv_brief));
        // The management button is hidden on another writer's space.
        assertEquals(View.GONE, space.findViewById(R.id.tv_management).getVisibility());

        // Following raises the fans count to 1, changes the button label, and is stored on the
        // server as a guest follow from the current user to the writer.
        click(space, R.id.tv_focus);
        waitUntil(() -> "1".equals(text(space, R.id.tv_fans_num)));
        assertEquals(app.getString(R.string.focused), text(space, R.id.tv_focus));
        assertTrue(server.state.follows("guest", me.id, writer.id));

        click(space, R.id.tv_note);
        NoteActivity note = next(NoteActivity.class);
        assertEquals(writer.id, note.getIntent().getLongExtra("memberId", 0));
    }

    @Test
    public void ownBlogBriefIsEdited() {
        // The introduction is set before the space opens so the header shows the old text after
        // its prefix.
        me.extra.put("spiderBlogIntroduction", "旧简介");
        SpiderGuestSpaceActivity space = ownSpace(0);
        waitUntil(() -> "作者简介：旧简介".equals(text(space, R.id.tv_brief)));
        click(space, R.id.tv_brief);
        SpiderGuestBriefActivity brief = next(SpiderGuestBriefActivity.class);
        assertEquals("旧简介", text(brief, R.id.et_content));
        type(brief, R.id.et_content, "新简介");
        click(brief, R.id.tv_operate);
        waitUntil(brief::isFinishing);
        // result hands the brief screen's result back to the space, which then shows the new
        // brief.
        result(space, brief);
        waitUntil(() -> "作者简介：新简介".equals(text(space, R.id.tv_brief)));
    }

    @Test
    public void categoriesAreAddedAssignedMovedPinnedAndArticlesDeleted() {
        HeadLines.Article novel = article(me, "小说一", 1);
        HeadLines.Article other = article(me, "随笔", 1);
        SpiderGuestSpaceActivity space = ownSpace(2);
        // The management button opens the category list, whose sure button opens an input dialog
        // for a new name.
        click(space, R.id.tv_management);
        for (String name : new String[]{"小说", "散文"}) {
            // the list of categories opens again after each one added
            tapDialog(space, ArticleClassifyDialog.class, R.id.tv_sure);
            CommonInputDialog input = dialog(space, CommonInputDialog.class);
            ((TextView) input.getDialog().findViewById(R.id.et_content)).setText(name);
            click(input.getDialog().findViewById(R.id.tv_sure));
            // Waits on the server so the next name is typed only after the previous one is stored.
            waitUntil(() -> server.area(Guest.class).types.values().stream().anyMatch(t -> t.typeName.equals(name)));
        }
        ArticleClassifyDialog types = dialog(space, ArticleClassifyDialog.class);
        RecyclerView typeRows = types.getDialog().findViewById(R.id.rv_list);
        // Three rows for the two added categories, where row 0 counts 2 articles and opens a list
        // of both.
        waitUntil(() -> typeRows.getAdapter().getItemCount() == 3);
        assertEquals("2篇", text(row(typeRows, 0), R.id.tv_num));
        click(row(typeRows, 0));
        SpiderGuestClassifyActivity all = next(SpiderGuestClassifyActivity.class);
        waitUntil(() -> count(all) == 2);

        // The server's category ids in its map's key order; picker rows 0 and 1 are expected to
        // match ids[0] and ids[1].
        long[] ids = server.area(Guest.class).types.keySet().stream().mapToLong(Long::longValue).toArray();
        // The order of the two unpinned articles is not fixed, so the novel's row is found by its
        // title.
        int row = text(row(all, 0), R.id.tv_title).equals("小说一") ? 0 : 1;
        // An article with no category offers Classify into; once it has one, the same button reads
        // Change classify, and picking row 1 moves it to the second category.
        assertEquals(app.getString(R.string.classify_into), text(row(all, row), R.id.tv_classify));
        click(row(all, row).findViewById(R.id.tv_classify));
        SettingArticleClassifyDialog pick = dialog(all, SettingArticleClassifyDialog.class);
        click(row((RecyclerView) pick.getDialog().findViewById(R.id.rv_list), 0));
        click(pick.getDialog().findViewById(R.id.tv_sure));
        waitUntil(() -> novel.typeId == ids[0]);
        waitUntil(() -> app.getString(R.string.change_classify).equals(text(row(all, row), R.id.tv_classify)));
        click(row(all, row).findViewById(R.id.tv_classify));
        SettingArticleClassifyDialog move = dialog(all, SettingArticleClassifyDialog.class);
        click(row((RecyclerView) move.getDialog().findViewById(R.id.rv_list), 1));
        click(move.getDialog().findViewById(R.id.tv_sure));
        waitUntil(() -> novel.typeId == ids[1]);

        // With only two rows, 1 - row is the essay's row.
        int otherRow = 1 - row;
        // Pinning moves the essay to row 0 with a cancel button in place of pin; cancelling brings
        // the delete button back and resets topState to 0.
        click(row(all, otherRow).findViewById(R.id.tv_sticky));
        waitUntil(() -> row(all, 0).findViewById(R.id.tv_cancel_sticky).getVisibility() == View.VISIBLE);
        assertEquals("随笔", text(row(all, 0), R.id.tv_title));
        assertEquals(1, other.topState);
        click(row(all, 0).findViewById(R.id.tv_cancel_sticky));
        waitUntil(() -> row(all, 0).findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        assertEquals(0, other.topState);

        // Deleting after the confirmation dialog leaves one of the two articles in the store.
        click(row(all, 0).findViewById(R.id.tv_delete));
        tapDialog(all, CommonAlertDialogFragment.class, R.id.tv_positive);
        waitUntil(() -> count(all) == 1);
        assertEquals(1, store.articles.size());
    }

    @Test
    public void draftsAndPublishedListsDeleteAnArticle() {
        // Only the published article shows in the space, hence ownSpace(1).
        HeadLines.Article draft = article(me, "没写完", 0);
        article(me, "已发表", 1);
        SpiderGuestSpaceActivity space = ownSpace(1);
        sheet(space, 0);
        SpiderGuestArticleActivity drafts = next(SpiderGuestArticleActivity.class);
        waitUntil(() -> count(drafts) == 1);
        assertEquals("没写完", text(row(drafts, 0), R.id.tv_title));
        click(row(drafts, 0).findViewById(R.id.tv_delete));
        tapDialog(drafts, CommonAlertDialogFragment.class, R.id.tv_positive);
        waitUntil(() -> count(drafts) == 0);
        assertFalse(store.articles.containsKey(draft.id));

        // The space stays open behind the drafts screen, so its sheet opens the published list
        // next.
        sheet(space, 1);
        SpiderGuestArticleActivity published = next(SpiderGuestArticleActivity.class);
        waitUntil(() -> count(published) == 1);
        assertEquals("已发表", text(row(published, 0), R.id.tv_title));
    }

    @Test
    public void recommendASharedArticleToTheHeadLines() {
        HeadLines.Article a = article(me, "好文章", 1);
        // A type 2 circle post shares the article by id and title, and one circle of the user's
        // makes Home show a single circle whose space lists that post.
        Circle.Post post = new Circle.Post(server.state.nextId(), me.id, 2);
        post.articleTitle = a.title;
        post.shareObjectId = a.id;
        server.area(Circle.class).posts.put(post.id, post);
        long circleId = server.state.nextId();
        server.area(Contacts.class).circles.put(circleId, new Contacts.Circle(circleId, me.id, "同学", 0));

        com.mivivan.spiderletter.ui.common.MainActivity main = launch(com.mivivan.spiderletter.ui.common.MainActivity.class);
        android.widget.LinearLayout circles = main.findViewById(R.id.ll_circles);
        waitUntil(() -> circles.getChildCount() == 1);
        click(circles.getChildAt(0));
        GroupSpaceActivity group = next(GroupSpaceActivity.class);
        waitUntil(() -> count(group) == 1);
        click(row(group, 0).findViewById(R.id.tv_recommend));
        RecommendHeadLineActivity recommend = next(RecommendHeadLineActivity.class);
        click(recommend, R.id.ll_recommend);
        SelectClassifyActivity channels = next(SelectClassifyActivity.class);
        // Channels come from the server; row 0's name is expected to be CHANNELS[1][1], and its
        // code CHANNELS[1][0] is what ends up on the article.
        waitUntil(() -> count(channels) > 0);
        String channel = text(row(channels, 0), R.id.tv_name);
        click(row(channels, 0));
        result(recommend, channels);
        assertEquals(channel, text(recommend, R.id.tv_classify));
        // All five tag fields are filled; keyWord joins them with commas in field order, 标签0
        // through 标签4.
        int[] tags = {R.id.et_tag_one, R.id.et_tag_two, R.id.et_tag_three, R.id.et_tag_four, R.id.et_tag_five};
        for (int i = 0; i < tags.length; i++) {
            type(recommend, tags[i], "标签" + i);
        }
        click(recommend, R.id.tv_operate);
        waitUntil(recommend::isFinishing);
        assertEquals("标签0,标签1,标签2,标签3,标签4", a.keyWord);
        assertEquals(HeadLines.CHANNELS[1][1], channel);
        assertEquals(HeadLines.CHANNELS[1][0], a.channelCode);
    }

    @Test
    public void writersAssociationShowsTheAgreement() {
        SpiderGuestSpaceActivity space = ownSpace(0);
        sheet(space, 2);
        ApplyAssociationActivity apply = next(ApplyAssociationActivity.class);
        TextView agreement = apply.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        ProtocolActivity protocol = next(ProtocolActivity.class);
        waitUntil(() -> text(protocol, R.id.tv_content).contains("作家协会"));
    }
}
