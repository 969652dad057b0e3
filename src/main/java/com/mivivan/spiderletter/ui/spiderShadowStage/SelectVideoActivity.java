/*
 * Lists the device's videos in a grid, previews the chosen one and hands its path and duration on.
 * initData() asks for storage read permission and, once it is granted, loads a video cursor
 * through VideoLoadManager. The load callback builds or refreshes the grid adapter and auto-plays
 * the first entry. Tapping a grid item replaces videoPath and duration and plays that video.
 * operate() reads those two fields and, depending on the "type" extra, either returns them as an
 * activity result or opens the next screen, then closes this one.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.adapter.VideoSelectAdapter;
import com.mivivan.spiderletter.ui.publish.PublishSpiderMovieActivity;
import com.mivivan.spiderletter.ui.publish.PublishSpiderNewsActivity;
import com.mivivan.spiderletter.utils.VideoCursorLoader;
import com.mivivan.spiderletter.utils.VideoLoadManager;

public class SelectVideoActivity extends BaseReturnActivity {

    @BindView(R.id.vv_video)
    VideoView vvVideo;
    @BindView(R.id.gv_list)
    GridView gridView;
    private VideoLoadManager mVideoLoadManager;

    @Override
    public Object newP() {
        // Returns no presenter; all the logic for this screen runs in the activity itself.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusColor(Color.BLACK, false);
    }

    /**
     * Shared by the load callback, the item listener and operate(). videoPath stays unset until a
     * video is loaded or tapped, and operate() refuses to continue while it is empty.
     */
    VideoSelectAdapter adapter;
    String videoPath;
    int duration;

    /**
     * Read from the "type" intent extra, default 0, and decides where operate() sends the choice:
     * 3 returns it to the caller, 2 and 1 open a publish screen, and any other value opens
     * MontageSpiderShadowActivity.
     */
    private int type;

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // Only a launch with a positive type gets the select-video title; type 0 keeps the title
        // the base class sets.
        if (type > 0) {
            setNavTitle(R.string.select_video);
        }
        mVideoLoadManager = new VideoLoadManager();
        mVideoLoadManager.setLoader(new VideoCursorLoader());
        // The item listener below also captures this controller and hides it before switching
        // clips.
        MediaController controller = new MediaController(context);
        controller.setMediaPlayer(vvVideo);
        vvVideo.setMediaController(controller);

        // If storage permission is denied, the screen has nothing to show, so it closes.
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mVideoLoadManager.load(context, new VideoLoadManager.SimpleCallback() {
                            @Override
                            public void success(Object data) {
                                // The first delivery creates the adapter. Later deliveries only
                                // swap in the new cursor, so the item listener and the grid stay
                                // as they are.
                                if (adapter == null) {
                                    adapter = new VideoSelectAdapter(context, (Cursor) data);
                                    adapter.setOnItemListener((path, duration) -> {
                                        if (controller.isShowing())
                                            controller.hide();
                                        videoPath = path;
                                        SelectVideoActivity.this.duration = duration;
                                        vvVideo.setVideoPath(videoPath);
                                        vvVideo.start();
                                    });
                                    // Auto-preview: when there is at least one video, item 0's
                                    // file path and duration become the current choice, so
                                    // operate() works without any tap.
                                    if (adapter.getCount() > 0) {
                                        Cursor cursor = (Cursor) adapter.getItem(0);
                                        videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                        duration = adapter.getDuration(cursor);
                                        vvVideo.setVideoPath(videoPath);
                                        vvVideo.start();
                                    }
                                } else {
                                    adapter.swapCursor((Cursor) data);
                                }
                                // The grid gets the adapter only once; later loads just refresh
                                // it.
                                if (gridView.getAdapter() == null) {
                                    gridView.setAdapter(adapter);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_video;
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        if (StringUtils.isEmpty(videoPath)) {
            toast(R.string.empty_video);
        } else {
            Class target;
            if (type == 3) {
                target = null;
            } else if (type == 2) {
                target = PublishSpiderMovieActivity.class;
            } else if (type == 1) {
                target = PublishSpiderNewsActivity.class;
            } else {
                target = MontageSpiderShadowActivity.class;
            }
            // With no target screen, the path and duration go back to the caller as RESULT_OK
            // extras.
            if (target == null) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", videoPath);
                intent.putExtra("duration", duration);
                setResult(Activity.RESULT_OK, intent);
            } else {
                Router.newIntent(context)
                        .to(target)
                        .putString("videoPath", videoPath)
                        .putInt("duration", duration)
                        .launch();
            }
            // Both branches close this screen after handing the video on.
            Router.pop(context);
        }
    }
}
