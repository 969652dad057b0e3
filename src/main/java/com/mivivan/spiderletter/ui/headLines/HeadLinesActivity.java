/*
 * Hosts channel pages in a ViewPager under a sliding tab strip. It starts with two default pages,
 * then asks the presenter for the user's channels, and showData rebuilds all pages from them. The
 * menu button fetches the full channel list once. setAll keeps only channels the user lacks and
 * calls menu() again, which opens ChannelDialog. Dialog edits go to the presenter. operateSuccess
 * and sortSuccess update the dialog and rebuild the pages from userChannelList, the same list that
 * the dialog receives and that onSort reorders in place.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.ui.adapter.ChannelAdapter;
import com.mivivan.spiderletter.ui.adapter.ViewPagerStateAdapter;
import com.mivivan.spiderletter.ui.headLines.present.HeadLinesPresent;
import com.mivivan.spiderletter.widget.ChannelDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadLinesActivity extends BaseReturnActivity<HeadLinesPresent> {
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;

    private ViewPagerStateAdapter adapter;
    /**
     * fragments and titles are parallel: index i of each describes the same page, and both are
     * handed to the adapter together.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private ChannelDialog channelDialog;
    /**
     * Set by showData. setAll iterates it, so showData must have run before setAll.
     */
    private List<ChannelModel> userChannelList;
    /**
     * While null, the full list has not been fetched, and menu() fetches it instead of opening the
     * dialog. Once set, it holds only channels absent from userChannelList.
     */
    private List<ChannelModel> allChannelList;

    @Override
    public HeadLinesPresent newP() {
        return new HeadLinesPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        HeadLinesFragment recommendFragment = new HeadLinesFragment();
        fragments.add(recommendFragment);
        titles.add(getString(R.string.recommend));
        FamousExpertsFragment expertsFragment = new FamousExpertsFragment();
        fragments.add(expertsFragment);
        titles.add(getString(R.string.famous_experts));
        adapter = new ViewPagerStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive rather than recreating it when
        // swiped away.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.setViewPager(viewPager);
        showLoadDialog();
        requestData();
    }

    private void requestData() {
        getP().userChannelList();
    }

    @OnClick(R.id.iv_menu)
    public void menu() {
        if (allChannelList == null) {
            showLoadDialog();
            getP().allChannel();
        } else {
            // The dialog opens at the page currently shown, and it shares userChannelList with
            // this activity.
            channelDialog = ChannelDialog.showDialog(getSupportFragmentManager(), viewPager.getCurrentItem(), userChannelList, allChannelList, new ChannelAdapter.OnChannelListener() {
                @Override
                public void onOperate(int position, String channelCode, int type) {
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("channelCode", channelCode);
                    jsonMap.put("type", type);
                    getP().channelOperate(jsonMap, position, type);
                }

                @Override
                public void onSort(int toPosition) {
                    // The channel now at toPosition swaps with its left neighbour unless it is at
                    // index 0 or that neighbour is fixed (fixationFlag 1). Example: toPosition 3
                    // with an unfixed channel at 2 gives the neighbour sort 3 and the mover sort
                    // 2, then swaps them.
                    ChannelModel channelModel = userChannelList.get(toPosition);
                    int position = toPosition - 1;
                    if (position < 0) {
                        position = 0;
                    } else {
                        ChannelModel target = userChannelList.get(position);
                        if (target.getFixationFlag() == 1) {
                            position = toPosition;
                        } else {
                            target.setSort(toPosition);
                        }
                    }
                    // position equals toPosition in the two blocked cases, so nothing is changed
                    // or sent.
                    if (toPosition != position) {
                        channelModel.setSort(position);
                        Collections.swap(userChannelList, position, toPosition);
                        getP().channelEdit(userChannelList, toPosition);
                    }
                }
            });
        }

    }

    @OnClick(R.id.iv_search)
    public void search() {
        Router.newIntent(this).to(HeadLinesSearchActivity.class).launch();
    }

    /**
     * A null list becomes empty, which leaves no pages. Each channel's fragment receives the
     * ChannelModel under "channel" and its code under "type".
     */
    public void showData(List<ChannelModel> channelList) {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        // Keeps the same list object, so onSort's in-place swaps show up when
        // showData(userChannelList) rebuilds the pages.
        userChannelList = channelList;
        fragments.clear();
        titles.clear();
        for (ChannelModel channelModel : channelList) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("channel", channelModel);
            bundle.putString("type", channelModel.getChannelCode());
            // Only code "famous" gets the experts page, with a fixed title. Every other code gets
            // a HeadLinesFragment titled with the channel name.
            if ("famous".equals(channelModel.getChannelCode())) {
                FamousExpertsFragment expertsFragment = new FamousExpertsFragment();
                expertsFragment.setArguments(bundle);
                fragments.add(expertsFragment);
                titles.add(getString(R.string.famous_experts));
            }else {
                HeadLinesFragment recommendFragment = new HeadLinesFragment();
                recommendFragment.setArguments(bundle);
                fragments.add(recommendFragment);
                titles.add(channelModel.getChannelName());
            }
        }
        adapter.setData(fragments, titles);
        viewPager.setOffscreenPageLimit(fragments.size());
        adapter.notifyDataSetChanged();
        // Both the pager adapter and the tab strip are notified so the tabs match the rebuilt
        // pages.
        tlMenus.notifyDataSetChanged();
    }

    /**
     * Filters by channel code against the user's channels. Example: all [a, b, c] with user [b]
     * leaves [a, c]. A null input gives an empty list, and the menu() call then opens the dialog
     * because allChannelList is now non-null.
     */
    public void setAll(List<ChannelModel> all) {
        if (all == null) {
            all = new ArrayList<>();
        }
        allChannelList = new ArrayList<>();
        for (ChannelModel channel : all) {
            boolean flag = false;
            for (ChannelModel channelModel : userChannelList) {
                if (channelModel.getChannelCode().equals(channel.getChannelCode())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                allChannelList.add(channel);
            }
        }
        menu();
    }

    public void operateSuccess(int position, int type) {
        // channelDialog is assigned only when menu() opens the dialog, so this relies on the
        // dialog having been shown.
        channelDialog.operateChannel(position, type);
        showData(userChannelList);
    }

    public void sortSuccess(int toPosition) {
        channelDialog.sortChannel(toPosition);
        showData(userChannelList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_head_lines;
    }
}
