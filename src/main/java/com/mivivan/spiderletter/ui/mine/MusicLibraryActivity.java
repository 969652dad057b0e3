/*
 * Builds two MusicLibraryFragment pages, the library and the collection, in the same order as
 * their tab titles, and links them to the tab bar. The "use" button is visible only when the
 * caller set "isSelect". Tapping it reads the selected track from the page currently shown and
 * returns it.
 */
package com.mivivan.spiderletter.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.ui.adapter.ViewPagerTitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐库：音乐库、我的收藏两页 MusicLibraryFragment。extra "isSelect" 为 true 时是选音乐，
 * 试听选中一首后点“使用”，以 RESULT_OK 返回，"data" 为所选的 MusicLibraryModel。
 */
public class MusicLibraryActivity extends BaseReturnActivity {

    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Index i holds the page at ViewPager position i; sure() depends on that order.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_library;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.music_library);
        // Without "isSelect" this is a browse-only screen, and the confirm button is hidden.
        tvSure.setVisibility(getIntent().getBooleanExtra("isSelect", false) ? View.VISIBLE : View.GONE);
        List<String> titleList = new ArrayList<>();
        // Page 0 is the library and page 1 the collection; each title is added right after its
        // page, so the two lists stay aligned.
        fragmentList.add(MusicLibraryFragment.newInstance(MusicLibraryFragment.TYPE_LIBRARY));
        titleList.add(getString(R.string.music_library));
        fragmentList.add(MusicLibraryFragment.newInstance(MusicLibraryFragment.TYPE_COLLECTED));
        titleList.add(getString(R.string.my_collection));
        viewPager.setAdapter(new ViewPagerTitleAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tlMenus.setViewPager(viewPager);
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        // Only the visible page's selection counts. For example, picking a track on the library
        // page and then swiping to an empty collection page gives null and a toast. The cast holds
        // because every page added above is a MusicLibraryFragment.
        MusicLibraryModel music = ((MusicLibraryFragment) fragmentList.get(viewPager.getCurrentItem())).getSelectMusic();
        if (music == null) {
            toast(R.string.music_select_first);
            return;
        }
        // The chosen model is returned under "data".
        setResult(RESULT_OK, new Intent().putExtra("data", music));
        finish();
    }
}
