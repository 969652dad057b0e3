/*
 * Lets the user pick one collected article or name card from two tabbed pages and send it as a
 * RongIM message to the conversation given by the type and memberId intent extras. initData builds
 * the two fragments in a fixed order, article at 0 and card at 1, feeds them to a ViewPager with a
 * tab strip, and opens the tab named by the index extra. sure() reads the selection from the
 * fragment on the current tab, builds the matching message and closes the screen. The screen has
 * no presenter of its own.
 */
package com.mivivan.spiderletter.ui.chat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.provider.ArticleMessage;
import com.mivivan.spiderletter.provider.CardMessage;
import com.mivivan.spiderletter.ui.adapter.ViewPagerTitleAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SendCollectionActivity extends BaseReturnActivity {

    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;

    ViewPagerTitleAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.send_collection_content);
        // With no index extra, the article tab opens.
        int index = getIntent().getIntExtra("index", 0);
        List<Fragment> clist = new ArrayList<>();
        List<String> tlist = new ArrayList<>();
        clist.add(new CollectionArticleFragment());
        tlist.add(getString(R.string.article));
        clist.add(new CollectionCardFragment());
        tlist.add(getString(R.string.name_card));
        adapter = new ViewPagerTitleAdapter(getSupportFragmentManager(), clist, tlist);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so both fragments stay created and keep their selection
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(clist.size());
        tlMenus.setViewPager(viewPager);
        viewPager.setCurrentItem(index);
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        Conversation.ConversationType type = (Conversation.ConversationType) getIntent().getSerializableExtra("type");
        String memberId = getIntent().getStringExtra("memberId");
        // Index 1 is the card fragment and any other index the article fragment, matching the
        // order in initData. Reordering the tabs means changing these casts too.
        if (viewPager.getCurrentItem() == 1) {
            NameCardModel model = ((CollectionCardFragment) adapter.getItem(1)).getSelectNameCard();
            if (model == null) {
                toast(R.string.please_select);
                return;
            }
            String pushContent = model.getRealName();
            String pushData = model.getRealName();
            // The card message carries the member id as a string, the real name, the avatar, a
            // fixed "0" and the post info. The real name also serves as push content and data.
            Message message = Message.obtain(memberId, type, CardMessage.obtain(String.valueOf(model.getMemberId()),
                    model.getRealName(), model.getAvatar(), "0", model.getPostInfo()));
            RongIM.getInstance().sendMessage(message, pushContent, pushData, null);
            Router.pop(context);
        } else {
            ArticleModel model = ((CollectionArticleFragment) adapter.getItem(0)).getSelectArticle();
            if (model == null) {
                toast(R.string.please_select);
                return;
            }
            String pushContent = model.getTitle();
            String pushData = model.getTitle();
            // Article messages carry the id, the header image URL and the title, and the title
            // doubles as push content and data.
            Message message = Message.obtain(memberId, type, ArticleMessage.obtain(String.valueOf(model.getId()),
                    model.getHeadImageUrl(), model.getTitle()));
            RongIM.getInstance().sendMessage(message, pushContent, pushData, null);
            Router.pop(context);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_collection;
    }

    /**
     * Returns null because this screen makes no requests of its own; loading is left to the two
     * fragments.
     */
    @Override
    public Object newP() {
        return null;
    }
}
