/*
 * Lets the user place each recorded dubbing line on a looping video, then renders subtitles and
 * dubbing into a new video. Each tap on Insert takes the current playback position as the start of
 * the next line in dubbingList and builds a timed subtitle. Next writes these as ASS Dialogue
 * lines after a raw template. It then hands the video, subtitle file and dubbing list to
 * VideoTrimmerUtil.subtitleDubbing, which writes tempVideoPath. A background thread drives the
 * progress bar while the isPlaying flag is set. Recall resets every placement, and Sure posts a
 * DUBBING event with the rendered path before finishing.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.arthenica.mobileffmpeg.Config;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.DubbingModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.utils.ResourcesUtil;
import com.mivivan.spiderletter.widget.FullScreenVideoView;
import com.mivivan.spiderletter.widget.VideoTrimListener;
import com.mivivan.spiderletter.widget.VideoTrimmerUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsertSubtitlesActivity extends BaseReturnActivity {
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.vv_video)
    FullScreenVideoView videoView;
    @BindView(R.id.pb_duration)
    ProgressBar pbDuration;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_insert)
    TextView tvInsert;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * tempVideoPath is a fixed file in the cache directory, so each render overwrites the previous
     * one.
     */
    private String videoPath, tempVideoPath;
    /**
     * Timed subtitles in insertion order; times are in milliseconds, from the video view's
     * position.
     */
    private List<TextTrackImpl.Line> subtitles;
    /**
     * currentPosition indexes the next entry of dubbingList still to be placed; duration is in
     * seconds.
     */
    private int duration, currentPosition;
    private ArrayList<DubbingModel> dubbingList;
    /**
     * Volatile because both flags are read by the progress thread and written on the UI thread.
     */
    private volatile boolean isPlaying;
    private volatile Thread progressThread;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insert_subtitles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatus(false);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fixNav(rlNav);
        try {
            // The font must be registered before rendering, otherwise subtitle text would have no
            // matching font; a failed copy is only logged.
            registerAppFont();
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoPath = getIntent().getStringExtra("videoPath");
        duration = getIntent().getIntExtra("duration", 0);
        // The dubbing list arrives as a Parcelable list under "data", each entry carrying subtitle
        // text and recording duration.
        dubbingList = getIntent().getParcelableArrayListExtra("data");
        tempVideoPath = context.getCacheDir().getPath() + File.separator + "SpiderShadowVideoSubtitle.mp4";
        subtitles = new ArrayList<>();
        currentPosition = 0;
        showSubtitle();

        videoView.setOnPreparedListener(mediaPlayer -> {
            // When no duration was passed in, the player's duration in milliseconds is converted
            // to whole seconds.
            if (duration == 0) {
                //总秒数
                duration = videoView.getDuration() / 1000;
            }
            // The bar's maximum is in milliseconds, matching the getCurrentPosition values the
            // progress thread writes.
            pbDuration.setMax(videoView.getDuration());
            //设置播放方式为单曲循环
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnVideoSizeChangedListener((mp, videoWidth, videoHeight) -> {
                //视频宽度=videoWidth
                videoWidth = mp.getVideoWidth();
                //视频高度=videoHeight
                videoHeight = mp.getVideoHeight();
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // The guard prevents a division by zero before the size is known. For example, a
                // 1920x1080 video on a 1080-pixel-wide screen gives 1080 / 1.777 ≈ 607 pixels of
                // height.
                if (videoHeight > 0 && videoWidth > 0) {
                    //根据视频尺寸设置SurfaceView大小
                    int screenWidth = displayMetrics.widthPixels;
                    int surfaceHeight = (int) (screenWidth / ((float) videoWidth / videoHeight));
                    videoView.getHolder().setFixedSize(screenWidth, surfaceHeight);
                    videoView.setMeasure(screenWidth, surfaceHeight);

                    videoView.requestLayout();
                }
            });
        });
    }

    protected void registerAppFont() throws IOException {
        // 将字体文件放入到cache目录下
        File cacheDir = getCacheDir();
        File serifFont = new File(cacheDir, "Serif.ttf");

        // Copies the raw serif font into the cache so the font directory set below contains it.
        ResourcesUtil.rawResourceToFile(getResources(), R.raw.serif, serifFont);

        Map<String, String> fontMap = new HashMap<>();
        fontMap.put("Serif", "Serif");

        Config.setFontDirectory(context, cacheDir.getAbsolutePath(), fontMap);
        // FFREPORT sends the FFmpeg log to ffreport.txt in the cache directory.
        Config.setEnvironmentVariable("FFREPORT", String.format("file=%s", new File(cacheDir.getAbsolutePath(), "ffreport.txt").getAbsolutePath()));
    }

    protected File getSubtitleFile() {
        return new File(context.getCacheDir(), "subtitle.ass");
    }

    private void showSubtitle() {
        // While lines remain, the next one is shown and Next stays disabled; once all are placed,
        // Insert is hidden and Next is enabled. With an empty list, Next is enabled at once.
        if (currentPosition < dubbingList.size()) {
            tvInsert.setVisibility(View.VISIBLE);
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(dubbingList.get(currentPosition).getSubTitle());
            tvNext.setEnabled(false);
        } else {
            tvInsert.setVisibility(View.GONE);
            tvSubtitle.setVisibility(View.GONE);
            tvNext.setEnabled(true);
        }
    }

    private void startProgress() {
        // Polls every 200 ms and ends once isPlaying turns false or a newer thread starts.
        progressThread = new Thread(() -> {
            //实例化一个线程 更新进度条
            while (isPlaying && progressThread == Thread.currentThread()) {
                // Runs off the UI thread and reads the video position every 200 ms.
                pbDuration.setProgress(videoView.getCurrentPosition());
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        progressThread.start();
    }

    private void appendSubtitle() {
        BufferedWriter bw = null;
        try {
            // Opens in append mode so the Dialogue lines follow the template that next() copies
            // into the same file just before.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getSubtitleFile().getAbsoluteFile(), true)));
            for (TextTrackImpl.Line sub : subtitles) {
                bw.write(String.format("Dialogue: 0,%s,%s,Default,,0,0,0,,%s\n",
                        formatSubtitleTime(sub.getFrom()),
                        formatSubtitleTime(sub.getTo()),
                        sub.getText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ASS 时间格式：时:分:秒.厘秒
    private String formatSubtitleTime(long time) {
        // Times are milliseconds, e.g. 65430 passes 65 seconds to convertSecondsToTime and appends
        // ".43" as centiseconds.
        return String.format("%s.%02d", VideoTrimmerUtil.convertSecondsToTime(time / 1000), (time % 1000) / 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isNotEmpty(videoPath)) {
            // When the result panel is visible, the rendered video is resumed; otherwise the
            // original is.
            videoView.setVideoPath(llOperate.getVisibility() == View.VISIBLE ? tempVideoPath : videoPath);
            videoView.start();
            isPlaying = true;
            startProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (StringUtils.isNotEmpty(videoPath)) {
            videoView.pause();
            // Clearing the flag ends the progress thread's loop within about 200 ms.
            isPlaying = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // deleteOnExit only schedules deletion for when the VM terminates; the file stays until
        // then.
        new File(tempVideoPath).deleteOnExit();
    }

    @OnClick(R.id.tv_insert)
    public void insert() {
        if (currentPosition < dubbingList.size()) {
            DubbingModel model = dubbingList.get(currentPosition);
            // The placement starts at the current playback position in milliseconds. The end adds
            // the recording length in seconds, e.g. 4200 ms with a 3-second take spans 4200–7200.
            long startTime = videoView.getCurrentPosition();
            long endTime = startTime + model.getDuration() * 1000;
            // The start is also stored on the model itself, which is the list passed to
            // subtitleDubbing in next().
            dubbingList.get(currentPosition).setPosition(String.valueOf(startTime));
            subtitles.add(new TextTrackImpl.Line(startTime, endTime, model.getSubTitle()));
            currentPosition += 1;
            showSubtitle();
        }
    }

    @OnClick(R.id.tv_next)
    public void next() {
        llBottom.setVisibility(View.GONE);
        try {
            // The template overwrites any earlier subtitle file before this run's lines are
            // appended; if the copy fails, nothing is appended.
            ResourcesUtil.rawResourceToFile(getResources(), R.raw.subtitle, getSubtitleFile());
            appendSubtitle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        VideoTrimmerUtil.subtitleDubbing(videoPath, getSubtitleFile().getAbsolutePath(), dubbingList, tempVideoPath, new VideoTrimListener() {
            @Override
            public void onStartTrim() {
                // Stops the progress thread while rendering runs, and shows a loading dialog.
                isPlaying = false;
                showLoadDialog();
            }

            @Override
            public void onFinishTrim(String url) {
                closeLoadDialog();
                // The visible result panel also tells onResume to play tempVideoPath.
                llOperate.setVisibility(View.VISIBLE);
                videoView.setVideoPath(url);
                videoView.start();
                isPlaying = true;
                startProgress();
            }

            @Override
            public void onCancel() {
                closeLoadDialog();
                // On cancel, the bottom panel returns so the user can try Next again with the same
                // placements.
                llBottom.setVisibility(View.VISIBLE);
                isPlaying = true;
                startProgress();
            }
        });
    }

    @OnClick(R.id.tv_recall)
    public void recall() {
        llBottom.setVisibility(View.VISIBLE);
        llOperate.setVisibility(View.GONE);
        // Resets placement to the first line; each entry's stored position is overwritten when it
        // is inserted again.
        currentPosition = 0;
        subtitles.clear();
        showSubtitle();
        videoView.setVideoPath(videoPath);
        videoView.start();
        isPlaying = true;
        startProgress();
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        // Carries the rendered path and the duration in seconds; InputSubtitleActivity closes on
        // this tag.
        BusProvider.getBus().post(new EventBase(EventBase.DUBBING, tempVideoPath, duration));
        finish();
    }
}
