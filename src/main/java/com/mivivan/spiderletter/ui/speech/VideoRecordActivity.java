/*
 * Records a video from the camera after an optional countdown and hands the file to the release
 * screen. initData reads the countdown and recording length from the intent. Once the storage,
 * audio and camera permissions are granted, it creates CameraUtils on the surface view. Tapping
 * the progress ring or the status text calls film(), which hides the camera switch icon and runs
 * start(). start() either counts down first or records at once, with goNext as the action for when
 * recording ends. ivCamera's visibility doubles as the idle flag.
 */
package com.mivivan.spiderletter.ui.speech;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.ui.speech.present.VideoReleasePresent;
import com.mivivan.spiderletter.utils.CameraUtils;
import com.mivivan.spiderletter.widget.DurationProgress;

import java.io.File;

public class VideoRecordActivity extends BaseActivity<VideoReleasePresent> {
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.dp_duration)
    DurationProgress dpDuration;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private CameraUtils cameraUtils;

    /**
     * Seconds left in the countdown; onTick decrements it, so onStop reads it again from the
     * intent when a countdown is abandoned.
     */
    private int countdownTime = 0;
    /**
     * Seconds shown on the ring; starting at -1 makes the first increment show 0.
     */
    private int progress = -1;
    private int duration = 11;
    private String path;
    private String name;

    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatus(false);
    }

    @Override
    public VideoReleasePresent newP() {
        return new VideoReleasePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fixNav(rlNav);

        // Defaults to a 5-second countdown and 60 seconds of recording when the caller passes no
        // extras.
        countdownTime = getIntent().getIntExtra("countdownTime", 5);
        duration = getIntent().getIntExtra("duration", 60);

        // goNext builds path/name.mp4 from these two values to find the recorded file.
        path = getCacheDir().getAbsolutePath();
        name = "VideoSpeech";

        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(granted -> {
            // A refused permission closes the screen with a hint, so the camera is created only
            // when all are granted.
            if (!granted) {
                toast(R.string.dialog_message_camera_permission);
                onBackPressed();
            } else {
                surfaceView.setVisibility(View.VISIBLE);
                cameraUtils = new CameraUtils();
                cameraUtils.create(surfaceView, context);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (surfaceView.isActivated()) {
            cameraUtils.stopRecord();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // cameraUtils stays null when permission was refused.
        if (cameraUtils != null) {
            cameraUtils.stop();
        }
        if (timer != null) {
            timer.cancel();
            // The countdown has not finished, so return to the idle state and let film() run again.
            timer = null;
            countdownTime = getIntent().getIntExtra("countdownTime", 5);
            tvCountdownTime.setVisibility(View.GONE);
            ivCamera.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (cameraUtils != null) {
            cameraUtils.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void back() {
        cameraUtils.stopRecord();
        onBackPressed();
    }

    @OnClick({R.id.dp_duration, R.id.tv_status})
    public void film() {
        // A visible ivCamera means idle; hiding it first makes repeated taps during a countdown or
        // a recording do nothing.
        if (ivCamera.getVisibility() == View.VISIBLE) {
            ivCamera.setVisibility(View.GONE);
            tvStatus.setText(R.string.filming);
            start();
        }
    }

    @OnClick({R.id.iv_camera})
    public void changeCamera() {
        cameraUtils.changeCamera();
        //手动触发获取视屏宽高比
        cameraUtils.getVideoSize();
    }

    private void start() {
        if (countdownTime > 0) {
            tvCountdownTime.setVisibility(View.VISIBLE);
            rlProgress.setVisibility(View.GONE);
            // Each tick shows the current value and then decrements it, so the first tick of a
            // 5-second countdown shows 5.
            timer = new CountDownTimer(countdownTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountdownTime.setText(String.valueOf(countdownTime--));
                }

                @Override
                public void onFinish() {
                    // Zero and null mark the countdown as done, so onStop no longer treats it as
                    // pending; recording then runs and calls goNext when CameraUtils reports the
                    // end.
                    countdownTime = 0;
                    timer = null;
                    tvCountdownTime.setVisibility(View.GONE);
                    cameraUtils.startRecord(path, name, duration, () -> goNext());
                    showProgress();
                }
            }.start();
        } else {
            cameraUtils.startRecord(path, name, duration, () -> goNext());
            showProgress();
        }
    }

    private void showProgress() {
        rlProgress.setVisibility(View.VISIBLE);

        // The ring's total is the length in seconds. The thread adds one each second, showing 0 up
        // to duration, which is 61 values for a 60-second limit.
        dpDuration.setTotalProgress(duration);
        dpDuration.setProgress(progress);

        new Thread(() -> {
            while (progress < duration) {
                progress++;
                dpDuration.setProgress(progress);
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void goNext() {
        // Builds the same path/VideoSpeech.mp4 name that start() recorded to, passes it with the
        // length limit to the release screen, and then closes this screen.
        String videoPath = path + File.separator + name + ".mp4";
        Router.newIntent(context).to(VideoReleaseActivity.class)
                .putString("videoPath", videoPath)
                .putInt("duration", this.duration)
                .launch();
        Router.pop(context);
    }
}
