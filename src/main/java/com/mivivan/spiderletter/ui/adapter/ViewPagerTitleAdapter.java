/*
 * Serves a fixed list of fragments with matching titles to a ViewPager. FragmentPagerAdapter keeps
 * created fragments in the manager, so getItem is asked for a page only the first time that page
 * is needed.
 */
package com.mivivan.spiderletter.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页面的带标题分页适配器，getItem 返回传入的页面本身。
 */
public class ViewPagerTitleAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public ViewPagerTitleAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // 用 setUserVisibleHint 告知页面是否可见，XLazyFragment 据此延后加载不可见的页
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Both lists must be non-null, and titles needs an entry for every fragment, because
        // getCount and getPageTitle index them directly.
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
