/*
 * Backs a ViewPager with a replaceable list of fragments and titles. setData swaps both lists and
 * calls notifyDataSetChanged, which makes the pager ask getItemPosition about each live fragment.
 * Fragments still present keep their saved state at their new index. The rest get POSITION_NONE
 * and are destroyed, and getItem supplies their replacements.
 */
package com.mivivan.spiderletter.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面可整体替换的分页适配器：setData 换上新的页面和标题并刷新，不再在列表里的旧页面重建。
 */
public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ViewPagerStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // 用 setUserVisibleHint 告知页面是否可见，XLazyFragment 据此延后加载不可见的页
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Null becomes an empty list, so getCount returns 0 instead of failing. A non-null list is
        // kept by reference, so later edits the caller makes to it show up here.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        this.titles = titles == null ? new ArrayList<>() : titles;
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        this.titles = titles == null ? new ArrayList<>() : titles;
        notifyDataSetChanged();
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
        // Titles may be shorter than the fragment list; pages without a title get an empty one
        // instead of throwing.
        return position < titles.size() ? titles.get(position) : "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 仍在新列表里的页面（调用方重用的常用联系人页）保留原状，其余的已被替换，重建
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
