/*
 * Plays one episode of a series and shows every episode in a five-column grid. Tapping a cell
 * switches the player to that episode's video URL. The starting index and the episode list arrive
 * as intent extras, and the activity has no presenter.
 */
package com.mivivan.spiderletter.ui.publish;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.SeriesModel;
import com.mivivan.spiderletter.ui.adapter.SeriesAdapter;

import java.util.List;

public class PreviewSeriesActivity extends BaseReturnActivity {

    @BindView(R.id.vv_video)
    VideoView vvVideo;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    private SeriesAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.series);
        // index must be valid for the series list, because series.get(index) below uses it
        // directly.
        int index = getIntent().getIntExtra("index", 0);
        List<SeriesModel> series = getIntent().getParcelableArrayListExtra("series");
        MediaController mediaController = new MediaController(context);
        mediaController.setMediaPlayer(vvVideo);
        vvVideo.setMediaController(mediaController);
        // Bottom padding of screen height minus 284dp keeps the controller within the top 284dp.
        // E.g. on a 2000 px screen where 284dp is 852 px, the padding is 1148 px.
        mediaController.setPadding(0, 0, 0, DeviceUtils.getScreenHeight(context) - DeviceUtils.dip2px(context, 284));
        vvVideo.setVideoPath(series.get(index).getVideoUrl());
        vvVideo.start();
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(manager);
        adapter = new SeriesAdapter();
        adapter.setData(series);
        // Marks the starting episode in the grid.
        adapter.setSelectIndex(index);
        adapter.setOnItemClickListener(position -> {
            SeriesModel item = adapter.getItem(position);
            vvVideo.setVideoPath(item.getVideoUrl());
            vvVideo.start();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_series;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusColor(Color.BLACK, false);
    }
}
