/*
 * Runs the expression shop screens end to end against a fake server area, seeding sets and artist
 * records directly in its state and then checking both the screens and that state after each tap.
 * Before each test an artist account is created and the current user is signed in, so sets can be
 * owned by either side. The pack helper builds a set with a price and suggest flag, and the list
 * helper finds a tab's list among the shop's fragments. The tests cover the shop's tabs, a set's
 * detail page, the artist space for owners and viewers, applying to become an artist, and paging.
 */
package com.mivivan.spiderletter.ui.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.StudioTestBase;
import com.mivivan.spiderletter.ui.home.SelectEducationActivity;
import com.mivivan.spiderletter.widget.CurrencyDialog;
import com.mivivan.spiderletter.widget.InputPayPwdDialog;

import org.junit.Before;
import org.junit.Test;

import server.Expression;
import server.User;

/** Expression shop: the shop's tabs, a set's detail, the artist's space, becoming an artist. */
public class ExpressionJobsTest extends StudioTestBase {

    /**
     * Server-side store the tests both seed and read back: sets by id, each user's added set ids,
     * and artist records by user id.
     */
    private Expression shop;
    private User artist;
    private User me;

    @Before
    public void users() {
        // The artist is added before the current user signs in, so every test starts signed in as
        // the viewer, not the owner.
        shop = server.area(Expression.class);
        artist = server.state.addUser("artist01", "13800000002", "abc12345", "画家");
        agreed();
        me = signedIn("me01", "13800000001", "小明");
    }

    /**
     * Type 0 sets show on the first tab and type 1 on the second, and only suggested sets are
     * listed; the flag is stored as 1 or 0.
     */
    private Expression.Pack pack(User owner, String name, int shopType, float price, boolean suggested) {
        Expression.Pack pack = shop.add(owner.id, name, shopType, server.getBaseUrl() + "/files/1/a.png", server.getBaseUrl() + "/files/1/b.png");
        pack.price = price;
        pack.isSuggest = suggested ? 1 : 0;
        return pack;
    }

    /**
     * Only a fragment whose view already holds the list counts, so a tab must be shown before
     * lookup; failing with the tab's name is clearer than a null.
     */
    private RecyclerView list(ExpressionShopActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null && f.getView().findViewById(R.id.rv_list) != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void shopTabsAddRemoveAndBuy() {
        Expression.Pack free = pack(artist, "小猫", 0, 0, true);
        pack(artist, "小狗", 0, 2, true);
        pack(artist, "草稿", 0, 0, false);
        pack(artist, "小鸟", 1, 0, true);
        ExpressionShopActivity activity = fromMine(R.string.expression_shop, ExpressionShopActivity.class);
        RecyclerView well = list(activity, WellExpressionFragment.class);
        waitUntil(() -> well.getAdapter().getItemCount() == 2);
        View first = row(well, 0);
        assertEquals("小猫", text(first, R.id.tv_name));
        click(first.findViewById(R.id.tv_operate));
        waitUntil(() -> app.getString(R.string.added).equals(text(row(well, 0), R.id.tv_operate)));
        // Adding writes to the server's per-user list, and a second tap removes it again, which
        // flips the label back.
        assertTrue(shop.added.get(me.id).contains(free.id));
        click(row(well, 0).findViewById(R.id.tv_operate));
        waitUntil(() -> app.getString(R.string.add).equals(text(row(well, 0), R.id.tv_operate)));
        assertFalse(shop.added.get(me.id).contains(free.id));

        View paid = row(well, 1);
        // A priced set has no add button; buying opens the pay password dialog, which shows the
        // price 2 as "￥2.0".
        assertEquals(View.GONE, paid.findViewById(R.id.tv_operate).getVisibility());
        click(paid.findViewById(R.id.tv_buy));
        InputPayPwdDialog pay = dialog(activity, InputPayPwdDialog.class);
        assertEquals("￥2.0", ((TextView) pay.getDialog().findViewById(R.id.tv_money)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Lets the pager build the second tab's fragment view, which list needs to find it.
        idle();
        RecyclerView more = list(activity, MoreExpressionFragment.class);
        waitUntil(() -> more.getAdapter().getItemCount() == 1);
        assertEquals("小鸟", text(row(more, 0), R.id.tv_name));
    }

    @Test
    public void detailAddsSetAndOpensArtistSpace() {
        // The unsuggested draft keeps the second tab at a single row.
        Expression.Pack bird = pack(artist, "小鸟", 1, 0, true);
        pack(artist, "草稿", 1, 0, false);
        ExpressionShopActivity activity = fromMine(R.string.expression_shop, ExpressionShopActivity.class);
        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(1);
        idle();
        RecyclerView more = list(activity, MoreExpressionFragment.class);
        waitUntil(() -> more.getAdapter().getItemCount() == 1);
        click(row(more, 0));
        ExpressionDetailActivity detail = next(ExpressionDetailActivity.class);
        // The status label is only checked after the detail has shown its two items.
        waitUntil(() -> count(detail) == 2);
        assertEquals(app.getString(R.string.add), text(detail, R.id.tv_status));
        click(detail, R.id.tv_status);
        waitUntil(() -> app.getString(R.string.added).equals(text(detail, R.id.tv_status)));
        assertTrue(shop.added.get(me.id).contains(bird.id));

        click(detail, R.id.tv_space);
        ExpressionSpaceActivity space = next(ExpressionSpaceActivity.class);
        // Waiting for the artist's name makes sure the space is loaded before its rows are read.
        waitUntil(() -> count(space) == 1 && "画家".equals(text(space, R.id.tv_name)));
        View only = row(space, 0);
        assertEquals("小鸟", text(only, R.id.tv_name));
        // The owner controls stay hidden because the viewer does not own this set, and the label
        // shows the add made on the detail page.
        assertEquals(View.GONE, only.findViewById(R.id.rl_owner).getVisibility());
        assertEquals(app.getString(R.string.added), text(only, R.id.tv_operate));
    }

    @Test
    public void ownSpaceSetsPriceRecommendsAndDeletes() {
        Expression.Artist approved = new Expression.Artist();
        // Status 1 marks an approved artist, so the space button opens the user's own space; with
        // no record it opens the apply screen instead.
        approved.auditStatus = 1;
        approved.education = "本科";
        approved.artistIntroduction = "画画的";
        shop.artists.put(me.id, approved);
        Expression.Pack mine = pack(me, "我的猫", 0, 0, false);
        Expression.Pack other = pack(me, "我的狗", 0, 0, false);
        ExpressionShopActivity activity = fromMine(R.string.expression_shop, ExpressionShopActivity.class);
        click(activity, R.id.tv_space);
        ExpressionSpaceActivity space = next(ExpressionSpaceActivity.class);
        waitUntil(() -> count(space) == 2 && "作者简介：画画的".equals(text(space, R.id.tv_brief)));
        View first = row(space, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_owner).getVisibility());
        assertEquals(app.getString(R.string.make_price), text(first, R.id.tv_setting));

        click(first.findViewById(R.id.tv_setting));
        ExpressionMakePriceActivity price = next(ExpressionMakePriceActivity.class);
        // Row 3 sets the price to 3, which the space then shows as "3.00元".
        click(row(price, 3));
        waitUntil(price::isFinishing);
        assertEquals(3f, mine.price, 0);
        // Hands the price screen's result back to the space so it reloads the row.
        result(space, price);
        waitUntil(() -> "3.00元".equals(text(row(space, 0), R.id.tv_setting)));

        click(row(space, 0).findViewById(R.id.tv_setting));
        ExpressionMakePriceActivity again = next(ExpressionMakePriceActivity.class);
        assertTrue("the current price is preselected", row(again, 3).findViewById(R.id.tv_name).isSelected());
        again.finish();

        // Recommending needs a yes in the confirm dialog; it sets the suggest flag to 1 and shows
        // the publish label.
        click(row(space, 0).findViewById(R.id.tv_recommend));
        tapDialog(space, CurrencyDialog.class, R.id.tv_sure);
        waitUntil(() -> row(space, 0).findViewById(R.id.tv_publish).getVisibility() == View.VISIBLE);
        assertEquals(1, mine.isSuggest);

        // Deleting the second set also needs a yes, and then it is removed from the server,
        // leaving one row.
        click(row(space, 1).findViewById(R.id.tv_delete));
        tapDialog(space, CommonAlertDialogFragment.class, R.id.tv_positive);
        waitUntil(() -> count(space) == 1);
        assertFalse(shop.sets.containsKey(other.id));
    }

    @Test
    public void becomeArtistAppliesWithEducationThenWaits() {
        // No artist record is seeded, so the space button opens the apply screen.
        ExpressionShopActivity activity = fromMine(R.string.expression_shop, ExpressionShopActivity.class);
        click(activity, R.id.tv_space);
        ApplyArtistActivity apply = next(ApplyArtistActivity.class);
        assertEquals("小明", text(apply, R.id.tv_nickname));
        // an empty application can't be submitted
        assertFalse(apply.findViewById(R.id.tv_submit).isEnabled());
        click(apply, R.id.ll_education);
        SelectEducationActivity education = next(SelectEducationActivity.class);
        waitUntil(() -> count(education) > 0);
        String picked = text(row(education, 0), R.id.tv_name);
        click(row(education, 0));
        // Returns the chosen education to the apply screen, which must show the same label it was
        // given.
        result(apply, education);
        assertEquals(picked, text(apply, R.id.tv_education));
        type(apply, R.id.et_specialty, "美术");
        type(apply, R.id.et_profile, "喜欢画表情");
        click(apply, R.id.tv_submit);
        waitUntil(apply::isFinishing);
        Expression.Artist sent = shop.artists.get(me.id);
        assertEquals("美术", sent.major);
        // A new application is stored with status 0, which makes the next visit show the auditing
        // tip with no submit button.
        assertEquals(0, sent.auditStatus);

        click(activity, R.id.tv_space);
        ApplyArtistActivity waiting = next(ApplyArtistActivity.class);
        assertEquals(app.getString(R.string.auditing), text(waiting, R.id.tv_tip));
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void aRejectedApplicationIsResentWithItsEducation() {
        Expression.Artist rejected = new Expression.Artist();
        // Status 2 is a rejected application; its old fields fill the form again.
        rejected.auditStatus = 2;
        rejected.education = "4";
        rejected.major = "美术";
        rejected.artistIntroduction = "喜欢画表情";
        shop.artists.put(me.id, rejected);
        ExpressionShopActivity activity = fromMine(R.string.expression_shop, ExpressionShopActivity.class);
        click(activity, R.id.tv_space);
        ApplyArtistActivity apply = next(ApplyArtistActivity.class);
        assertEquals(app.getString(R.string.audit_reject), text(apply, R.id.tv_tip));
        type(apply, R.id.et_specialty, "漫画");
        click(apply, R.id.tv_submit);
        waitUntil(apply::isFinishing);
        Expression.Artist sent = shop.artists.get(me.id);
        // The education is not picked again, yet the resent application keeps "4", and only the
        // specialty changes.
        assertEquals("4", sent.education);
        assertEquals("漫画", sent.major);
        assertEquals(0, sent.auditStatus);
    }

    @Test
    public void wellTabReloadsFirstPageAfterAddingOnALaterPage() {
        // 25 sets take one full page and a partial one: the first load shows 20, and pulling up
        // adds the last 5.
        for (int i = 0; i < 25; i++) {
            pack(artist, "表情" + i, 0, 0, true);
        }
        ExpressionShopActivity activity = fromMine(R.string.expression_shop, ExpressionShopActivity.class);
        RecyclerView well = list(activity, WellExpressionFragment.class);
        waitUntil(() -> well.getAdapter().getItemCount() == 20);
        pullUp((View) well.getParent());
        waitUntil(() -> well.getAdapter().getItemCount() == 25);
        click(row(well, 0).findViewById(R.id.tv_operate));
        waitUntil(() -> app.getString(R.string.added).equals(text(row(well, 0), R.id.tv_operate)));
        // After the add, page 1 is loaded again and replaces the list, so it shows 20 rows;
        // appending would have given 45.
        assertEquals("page 1 replaces the list instead of being appended again", 20, well.getAdapter().getItemCount());
    }
}
