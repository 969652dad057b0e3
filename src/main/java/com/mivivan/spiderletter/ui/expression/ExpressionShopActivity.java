/*
 * Shows the expression shop as two swipeable tabs, each a fragment, with a sliding tab strip bound
 * to the pager. It also offers a button that checks the user's artist status before leaving the
 * screen. Tapping that button shows a loading dialog and asks the presenter for the status. goNext
 * takes the resulting model and opens either the user's own expression space or the artist
 * application screen.
 */
package com.mivivan.spiderletter.ui.expression;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ArtistInfoModel;
import com.mivivan.spiderletter.ui.adapter.ViewPagerTitleAdapter;
import com.mivivan.spiderletter.ui.expression.present.ExpressionShopPresent;

import java.util.ArrayList;
import java.util.List;

public class ExpressionShopActivity extends BaseReturnActivity<ExpressionShopPresent> {


    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;

    @BindView(R.id.vp_content)
    ViewPager viewPager;

    ViewPagerTitleAdapter adapter;


    @Override
    public ExpressionShopPresent newP() {
        return new ExpressionShopPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expression_shop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.expression_shop);
        // These two lists are parallel, so the title at index i labels fragment i, and each
        // fragment add must be paired with its title add.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        fragmentList.add(new WellExpressionFragment());
        titleList.add(getString(R.string.well_expression));
        fragmentList.add(new MoreExpressionFragment());
        titleList.add(getString(R.string.more_expression));
        adapter = new ViewPagerTitleAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // Setting the limit to the page count (2) keeps both tab fragments alive, so switching
        // tabs does not rebuild a fragment and rerun its first-page load.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The tab strip reads its titles from the pager's adapter, so this must run after
        // setAdapter.
        tlMenus.setViewPager(viewPager);
    }

    @OnClick(R.id.tv_space)
    public void space() {
        showLoadDialog();
        getP().artistStatus();
    }


    public void goNext(ArtistInfoModel model) {
        // Only audit status 1 together with isApply 1 opens the space. A null model, or any other
        // combination, goes to the application screen.
        if (model != null && model.getAuditStatus() == 1 && model.getIsApply() == 1) {
            Router.newIntent(context)
                    .to(ExpressionSpaceActivity.class)
                    .putLong("memberId", SharePreferenceUtil.getLong(context, "userId"))
                    .launch();
        } else {
            Router.newIntent(context)
                    .to(ApplyArtistActivity.class)
                    .putSerializable("data", model)
                    .launch();
        }
    }

}
