/*
 * Screen that plays an edited video on a loop at full screen width, with a progress bar fed by a
 * background polling thread, and offers buttons that open other editing screens. The video path
 * and its duration in seconds arrive in the launching intent. They are replaced by a trim result
 * in onActivityResult or by a DUBBING event from the bus. Each replacement reloads playback and
 * starts a fresh polling thread. Playback starts in onResume and pauses in onPause. isPlaying and
 * progressThread are shared between the main thread and the poller and together decide when the
 * poller stops.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.mine.MusicLibraryActivity;
import com.mivivan.spiderletter.widget.FullScreenVideoView;

public class MontageSpiderShadowActivity extends BaseReturnActivity {
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.vv_video)
    FullScreenVideoView videoView;
    @BindView(R.id.pb_duration)
    ProgressBar pbDuration;
    /**
     * Path of the video being shown; when it is null or empty, nothing is loaded or played.
     */
    private String videoPath;
    /**
     * Length in seconds; 0 from the intent means unknown, and it is then filled in once the player
     * is prepared.
     */
    private int duration;

    /**
     * Written on the main thread and read by the polling thread, hence volatile; false makes the
     * poller exit at its next check.
     */
    private volatile boolean isPlaying;
    /**
     * Volatile so each poller sees when a newer thread has replaced it.
     */
    private volatile Thread progressThread;

    /**
     * Request codes tell the two result-returning screens apart in onActivityResult.
     */
    private static final int REQUEST_SPIDER_SING_CODE = 16;
    private static final int REQUEST_SHEAR_CODE = 32;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_montage_spider_shadow;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fixNav(rlNav);

        videoPath = getIntent().getStringExtra("videoPath");
        duration = getIntent().getIntExtra("duration", 0);

        videoView.setOnPreparedListener(mp -> {
            // Only fills in a missing value, converting milliseconds to whole seconds: a 65,400 ms
            // clip gives 65.
            if (duration == 0) {
                duration = videoView.getDuration() / 1000;
            }
            // The maximum is in milliseconds, the same unit as getCurrentPosition, so the poller
            // can pass positions straight to setProgress.
            pbDuration.setMax(videoView.getDuration());

            mp.setLooping(true);
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                int mVideoWidth = mp1.getVideoWidth();
                int mVideoHeight = mp1.getVideoHeight();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Skips zero sizes, which would otherwise divide by zero in the aspect-ratio
                // calculation.
                if (mVideoHeight > 0 && mVideoWidth > 0) {
                    //根据视频的比例来计算宽高
                    int screenWidth = dm.widthPixels;
                    // Keeps the video's aspect ratio at full screen width: for a 1920x1080 video
                    // on a 1080-pixel-wide screen the ratio is 1.777..., giving 1080 / 1.777... =
                    // 607.5, truncated to 607.
                    int height1 =(int) (screenWidth / ((float) mVideoWidth / mVideoHeight));

                    videoView.getHolder().setFixedSize(screenWidth, height1);
                    videoView.setMeasure(screenWidth, height1);
                    videoView.requestLayout();
                }
            });
        });
    }

    /**
     * Polls the playback position every 200 ms on a new background thread until isPlaying turns
     * false. Every call starts another thread, and the one before it ends.
     */
    private void startProgress() {
        progressThread = new Thread(() -> {
            // Replacing progressThread makes an older poller fail this test after its current
            // sleep, so only the newest thread keeps updating the bar.
            while (isPlaying && progressThread == Thread.currentThread()) {
                pbDuration.setProgress(videoView.getCurrentPosition());
                try {
                    // Updates the bar about five times a second.
                    Thread.sleep(200);
                } catch (Exception e) {
                    // An interrupted sleep is only logged; the loop condition still decides
                    // whether polling goes on.
                    e.printStackTrace();
                }
            }
        });
        progressThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK, so a cancelled child screen leaves the current video
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SPIDER_SING_CODE) {
            MusicLibraryModel musicLibraryModel = (MusicLibraryModel) data.getSerializableExtra("data");
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SHEAR_CODE) {
            videoPath = data.getStringExtra("videoPath");
            // Keeps the current duration if the trim screen returns none.
            duration = data.getIntExtra("duration", duration);
            if (StringUtils.isNotEmpty(videoPath)) {
                videoView.setVideoPath(videoPath);
                videoView.start();
                isPlaying = true;
                // Starting a new poller retires the previous one through the identity check in its
                // loop.
                startProgress();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The file is loaded again every time the screen comes back to the foreground.
        if (StringUtils.isNotEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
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
            // Stops the poller; onResume starts a new one.
            isPlaying = false;
        }
    }

    @Override
    public boolean useEventBus() {
        // Needed for the bus subscription in bindEvent to receive events.
        return true;
    }

    @OnClick(R.id.tv_shear)
    public void shear() {
        // The trimmed result comes back in onActivityResult under REQUEST_SHEAR_CODE.
        Router.newIntent(context).to(SpiderShadowShearActivity.class).putString("videoPath", videoPath).requestCode(REQUEST_SHEAR_CODE).launch();
    }

    @OnClick(R.id.tv_beautify)
    public void beautify() {

    }

    @OnClick(R.id.tv_dubbing)
    public void dubbing() {
        // Launched without a request code; the dubbed video comes back as a DUBBING event handled
        // in bindEvent.
        Router.newIntent(context).to(InputSubtitleActivity.class).putString("videoPath", videoPath).putInt("duration", duration).launch();
    }

    @OnClick(R.id.tv_underscore)
    public void underscore() {
        // isSelect true opens the library for picking; the choice returns under
        // REQUEST_SPIDER_SING_CODE.
        Router.newIntent(context).to(MusicLibraryActivity.class).putBoolean("isSelect", true).requestCode(REQUEST_SPIDER_SING_CODE).launch();
    }

    @OnClick(R.id.tv_next)
    public void next() {
        Router.newIntent(context).to(ReleaseSpiderShadowActivity.class).putString("videoPath", videoPath).putInt("duration", duration).launch();
        // This screen is popped right after the publish screen is launched.
        Router.pop(context);
    }


    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // A DUBBING event carries the new video path as its value and the duration in
                // seconds as its value code.
                if (eventBase.getTag() == EventBase.DUBBING) {
                    videoPath = eventBase.getValue();
                    duration = eventBase.getValueCode();
                    if (StringUtils.isNotEmpty(videoPath)) {
                        videoView.setVideoPath(videoPath);
                        videoView.start();
                        isPlaying = true;
                        startProgress();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatus(false);
    }
}
