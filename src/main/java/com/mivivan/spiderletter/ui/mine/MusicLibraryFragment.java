/*
 * Shows one paged music list, either the whole library or the user's collected tracks, picked by
 * the "type" argument read once in initData. The adapter listener drives two actions: collecting
 * or uncollecting through the presenter, which ends in collectSuccess reloading page 1, and
 * auditioning through the shared AudioPlayManager, remembered in selectMusic. onStartLazy resets
 * the page and requestData picks the presenter call by type, then showList replaces or appends
 * rows. onPause stops audio still playing the selected track.
 */
package com.mivivan.spiderletter.ui.mine;

import android.net.Uri;
import android.os.Bundle;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.ui.adapter.MusicLibraryAdapter;
import com.mivivan.spiderletter.ui.mine.present.MusicLibraryPresent;

import java.util.HashMap;
import java.util.Map;

/**
 * 音乐库的一页：参数 "type" 为 TYPE_LIBRARY（音乐库，musicList type 0）或 TYPE_COLLECTED（我的收藏）。
 * 点收藏图标收藏或取消收藏，试听播放（再点同一首停止），最近试听的一首即选中的一首。每次显示时重载。
 */
public class MusicLibraryFragment extends BaseRefreshFragment<MusicLibraryPresent> {

    public static final int TYPE_LIBRARY = 0;
    public static final int TYPE_COLLECTED = 1;

    /**
     * TYPE_LIBRARY or TYPE_COLLECTED; fixed in initData and read by both listener callbacks and by
     * requestData.
     */
    private int type;
    private MusicLibraryAdapter adapter;
    /**
     * Last track whose audition button was tapped, whether that tap started or stopped playback;
     * onPause and the stop-on-second-tap check compare against it.
     */
    private MusicLibraryModel selectMusic;

    public static MusicLibraryFragment newInstance(int type) {
        MusicLibraryFragment fragment = new MusicLibraryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MusicLibraryPresent newP() {
        return new MusicLibraryPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_library;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments the page falls back to the library list.
        type = getArguments() == null ? TYPE_LIBRARY : getArguments().getInt("type");
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new MusicLibraryAdapter();
        adapter.setCurrentUserId(SharePreferenceUtil.getLong(context, "userId"));
        adapter.setCollected(type == TYPE_COLLECTED);
        adapter.setListener(new MusicLibraryAdapter.OnMusicListener() {
            @Override
            public void onCollection(int position) {
                MusicLibraryModel item = adapter.getItem(position);
                showLoadDialog();
                // On the collected page every row is already collected, so a tap always cancels;
                // on the library page isCollect == 1 marks a collected row. collectSuccess closes
                // the dialog shown here.
                if (type == TYPE_COLLECTED || item.getIsCollect() == 1) {
                    getP().cancelCollection(item.getCollectId(), item.getId());
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("musicId", item.getId());
                    getP().addCollection(map, item.getId());
                }
            }

            @Override
            public void onAudition(int position) {
                MusicLibraryModel item = adapter.getItem(position);
                if (StringUtils.isEmpty(item.getMusicUrl())) {
                    return;
                }
                Uri uri = Uri.parse(item.getMusicUrl());
                AudioPlayManager manager = AudioPlayManager.getInstance();
                // A second tap on the same track stops it only while the manager still plays that
                // URI; if playback has ended or something else is playing, the tap starts it
                // again. Example: tap A plays A, tap A again stops, tap B plays B and selects B.
                if (selectMusic != null && item.getId() == selectMusic.getId() && uri.equals(manager.getPlayingUri())) {
                    manager.stopPlay();
                } else {
                    manager.startPlay(context, uri, null);
                }
                // Set even when the tap stopped playback, so selectMusic is the last tapped track,
                // not necessarily the playing one.
                selectMusic = item;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStartLazy() {
        // Each time the page becomes visible it reloads from the first page, dropping rows
        // appended by earlier load-more.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        if (type == TYPE_COLLECTED) {
            getP().musicCollectList(page);
        } else {
            getP().musicList(page, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only this page's selected track is stopped; a URI started elsewhere keeps playing.
        // selectMusic is only ever set for a non-empty URL, so the parse has input.
        if (selectMusic != null && Uri.parse(selectMusic.getMusicUrl()).equals(AudioPlayManager.getInstance().getPlayingUri())) {
            AudioPlayManager.getInstance().stopPlay();
        }
    }

    public void showList(BasePageModel<MusicLibraryModel> model) {
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_music);
        } else {
            adapter.appendData(model.getRecords());
        }
        // page advances only while fewer rows are shown than the total: with total 25 and 20 rows
        // after page 1, page becomes 2; once 25 rows are shown, load-more is closed.
        if (adapter.getItemCount() < model.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void collectSuccess() {
        closeLoadDialog();
        // Reloading from page 1 makes the collect flags, and on the collected page the removed
        // row, match the server.
        page = 1;
        requestData();
    }

    public MusicLibraryModel getSelectMusic() {
        return selectMusic;
    }
}
