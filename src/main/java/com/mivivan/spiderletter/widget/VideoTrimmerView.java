/*
 * Vertical layout with a VideoView and two seek bars whose progress is the start and end in
 * milliseconds. The seek-bar listener, the loop task, the range label and trim all share startMs
 * and endMs. initVideoByURI must come first: when the player is prepared it sets the bar maxima
 * and the range, and it starts the loop check. After onVideoPause, setRestoreState(true) makes
 * playback resume the next time the window becomes visible, and onDestroy stops both the loop and
 * playback.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.utils.DateUtil;

import java.io.File;

/**
 * 视频剪辑：上方循环预览选中的一段，下方两条拖动条选起点和终点（毫秒，至少相隔 1 秒）。
 * "完成"把这一段剪出来（VideoTrimmerUtil.trim），结果经 VideoTrimListener 交回；"取消"回调 onCancel。
 */
public class VideoTrimmerView extends LinearLayout implements IVideoTrimmerView {

    private static final int MIN_RANGE_MS = 1000;
    private static final int LOOP_CHECK_MS = 200;

    private final VideoView videoView;
    private final TextView tvRange;
    private final SeekBar sbStart;
    private final SeekBar sbEnd;
    private VideoTrimListener listener;
    private Uri videoUri;
    private int startMs;
    private int endMs;
    private int pausePosition;
    private boolean restoreState;

    /**
     * Checks every LOOP_CHECK_MS, so playback can run up to about 200 ms past endMs before it
     * jumps back.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // 播到终点就回到起点
            if (videoView.isPlaying() && videoView.getCurrentPosition() >= endMs) {
                videoView.seekTo(startMs);
            }
            postDelayed(this, LOOP_CHECK_MS);
        }
    };

    public VideoTrimmerView(Context context) {
        this(context, null);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.vw_video_trimmer, this, true);
        videoView = findViewById(R.id.vv_trim);
        tvRange = findViewById(R.id.tv_trim_range);
        sbStart = findViewById(R.id.sb_trim_start);
        sbEnd = findViewById(R.id.sb_trim_end);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are clamped. The setProgress calls below come back here with
                // fromUser false and return at once, which ends the recursion.
                if (!fromUser) return;
                if (seekBar == sbStart) {
                    // Keeps the start at least MIN_RANGE_MS before the end and not below 0: with
                    // the end at 5000, dragging the start to 4600 gives 4000. Reading the progress
                    // back keeps the field equal to what the bar shows.
                    startMs = Math.min(progress, endMs - MIN_RANGE_MS);
                    sbStart.setProgress(Math.max(0, startMs));
                    startMs = sbStart.getProgress();
                } else {
                    // Same rule for the end, which is also capped at the bar maximum: with the
                    // start at 2000, dragging the end to 2500 gives 3000.
                    endMs = Math.max(progress, startMs + MIN_RANGE_MS);
                    sbEnd.setProgress(Math.min(sbEnd.getMax(), endMs));
                    endMs = sbEnd.getProgress();
                }
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each released drag restarts the preview from the start point.
                videoView.seekTo(startMs);
                videoView.start();
            }
        };
        sbStart.setOnSeekBarChangeListener(rangeListener);
        sbEnd.setOnSeekBarChangeListener(rangeListener);
        findViewById(R.id.tv_trim_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        findViewById(R.id.tv_trim_finish).setOnClickListener(v -> trim());
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        this.listener = listener;
    }

    public void initVideoByURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(mp -> {
            int duration = mp.getDuration();
            // The range is reset only when the length differs or no end has been set yet, so
            // re-preparing the same video keeps the chosen range.
            if (sbEnd.getMax() != duration || endMs == 0) {
                sbStart.setMax(duration);
                sbEnd.setMax(duration);
                startMs = 0;
                endMs = duration;
                sbStart.setProgress(0);
                sbEnd.setProgress(duration);
                showRange();
            }
            videoView.seekTo(startMs);
            videoView.start();
        });
        // Removed before posting, so repeated calls leave only one loop running.
        removeCallbacks(loopTask);
        post(loopTask);
    }

    private void showRange() {
        tvRange.setText(getContext().getString(R.string.vw_trim_range,
                DateUtil.convertSecondsToTime(startMs / 1000), DateUtil.convertSecondsToTime(endMs / 1000), getDuration()));
    }

    /**
     * 选中一段的时长，单位秒（四舍五入）。
     */
    public int getDuration() {
        // Example: a 1500 ms range gives 2, and a 1400 ms range gives 1.
        return Math.round((endMs - startMs) / 1000f);
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pausePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /**
     * 设为 true 后，下次重新可见时从暂停处接着播放。
     */
    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && restoreState) {
            restoreState = false;
            // Resumes no earlier than the start point, even if playback was paused before it.
            videoView.seekTo(Math.max(pausePosition, startMs));
            videoView.start();
        }
    }

    private void trim() {
        // Does nothing without a listener, a loaded video, or a positive range.
        if (listener == null || videoUri == null || endMs <= startMs) return;
        videoView.pause();
        // Uses the internal cache when there is no external cache dir. The timestamp in the file
        // name keeps each output separate.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        String out = new File(dir, "trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // file: URIs are passed as a plain path; any other URI is passed as its string form.
        String src = "file".equals(videoUri.getScheme()) ? videoUri.getPath() : videoUri.toString();
        VideoTrimmerUtil.trim(src, out, startMs, endMs, listener);
    }

    @Override
    public void onDestroy() {
        removeCallbacks(loopTask);
        videoView.stopPlayback();
    }
}
