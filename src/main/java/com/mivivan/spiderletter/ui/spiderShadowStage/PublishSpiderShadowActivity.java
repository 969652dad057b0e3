/*
 * Records a video from the camera preview, with an optional countdown before recording starts, and
 * then opens the montage screen with the recorded file. After storage, audio and camera
 * permissions are granted, initData creates CameraUtils on the SurfaceView and loads the newest
 * gallery video as the album thumbnail. Toolbar clicks set the flash, frame ratio, countdown,
 * total duration and a pause point, all stored in fields. start() waits out the countdown, then
 * calls startRecord with the name and length from getRecordVideoName and getRecordVideoDuration,
 * and passes goNext as the finish callback. When a pause point is set, recording runs in two
 * halves: goNext switches to continue mode after the first half, and after the second half it
 * merges the Before and After files.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.utils.CameraUtils;
import com.mivivan.spiderletter.utils.VideoCursorLoader;
import com.mivivan.spiderletter.utils.VideoLoadManager;
import com.mivivan.spiderletter.utils.VideoMontageUtil;
import com.mivivan.spiderletter.widget.DurationProgress;
import com.mivivan.spiderletter.widget.TemporaryStopDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe：发布侠影舞台
 */
public class PublishSpiderShadowActivity extends BaseActivity {
    /**
     * Request code for the music picker; onActivityResult matches it to read the chosen music.
     */
    private static final int REQUEST_SPIDER_SING_CODE = 0x10;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.ll_function)
    LinearLayout llFunction;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_album)
    ImageView ivAlbum;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_fifteen_seconds)
    TextView tvFifteenSeconds;
    @BindView(R.id.tv_ten_seconds)
    TextView tvTenSeconds;
    @BindView(R.id.tv_seven_seconds)
    TextView tvSevenSeconds;
    @BindView(R.id.tv_five_seconds)
    TextView tvFiveSeconds;
    @BindView(R.id.tv_three_seconds)
    TextView tvThreeSeconds;
    @BindView(R.id.tv_two_seconds)
    TextView tvTwoSeconds;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.tv_dead_slow)
    TextView tvDeadSlow;
    @BindView(R.id.tv_slow)
    TextView tvSlow;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_fast)
    TextView tvFast;
    @BindView(R.id.tv_very_fast)
    TextView tvVeryFast;
    @BindView(R.id.tv_countdown_time)
    TextView tvCountdownTime;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.dp_duration)
    DurationProgress dpDuration;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_eleven)
    TextView tvEleven;
    @BindView(R.id.tv_thirty_four)
    TextView tvThirtyFour;
    @BindView(R.id.tv_stop)
    TextView tvStop;

    /**
     * Null until the permissions are granted, so the lifecycle callbacks below check for null
     * before using it.
     */
    private CameraUtils cameraUtils;
    private MusicLibraryModel music;
    /**
     * Cache directory that receives every recorded clip and the merged output.
     */
    private String path;
    /**
     * Base file name; the two halves of a split recording add the suffixes Before and After to it.
     */
    private String name;
    /**
     * Built on the first screen click and reused on later clicks, so the ratio selection survives
     * between openings.
     */
    PopupWindow popupWindow;
    //计时响应
    private int countdownTime = 0;
    /**
     * Seconds filled on the progress bar; it is never reset, so the second half of a split
     * recording continues from where the first half stopped.
     */
    private int progress = 0;
    /**
     * Target total length in seconds: 15, 34 or 60 from changeDuration.
     */
    private int duration = 15;
    /**
     * Pause point in seconds chosen in TemporaryStopDialog; any value above 0 splits the recording
     * into two clips.
     */
    private float tempStop = 0f;
    /**
     * Becomes true once the first half of a split recording has finished, and selects the
     * second-half name, length and merge path.
     */
    private boolean isContinue = false;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatus(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_spider_shadow;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fixNav(rlNav);

        //设置初始状态
        ivFlash.setSelected(false);
        tvStandard.setSelected(true);
        tvEleven.setSelected(true);
        tvThreeSeconds.setSelected(true);
        countdownTime = 3;

        path = context.getCacheDir().getAbsolutePath();
        name = "SpiderShadowVideo";

        // The camera is only set up when all four permissions are granted; if any is refused, a
        // toast appears and the screen closes.
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(grant -> {
            if (!grant) {
                toast(R.string.dialog_message_camera_permission);
                onBackPressed();
            } else {
                // The preview surface is made visible before CameraUtils.create attaches to it.
                surfaceView.setVisibility(View.VISIBLE);
                cameraUtils = new CameraUtils();
                cameraUtils.create(surfaceView, context);

                //加载视频
                VideoLoadManager videoLoadManager = new VideoLoadManager();
                videoLoadManager.setLoader(new VideoCursorLoader());
                videoLoadManager.load(context, new VideoLoadManager.SimpleCallback() {
                    @Override
                    public void success(Object cursor) {
                        Cursor returnCursor = (Cursor) cursor;
                        // Shows the first row of the video cursor as a square thumbnail sized
                        // dp_24, or the default image when the cursor is empty.
                        if (returnCursor.getCount() > 0) {
                            returnCursor.moveToPosition(0);
                            Glide.with(PublishSpiderShadowActivity.this.context).load(getVideoUri(returnCursor)).centerCrop().override(getResources().getDimensionPixelSize(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_24)).into(ivAlbum);
                        } else {
                            Glide.with(PublishSpiderShadowActivity.this.context).load(R.mipmap.ic_default).centerCrop().override(getResources().getDimensionPixelSize(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_24)).into(ivAlbum);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any recording in progress when the activity goes into the background.
        if (cameraUtils != null) {
            cameraUtils.stopRecord();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cameraUtils != null) {
            cameraUtils.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending countdown so that onFinish cannot start recording on a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (cameraUtils != null) {
            cameraUtils.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, data must be non-null with a MusicLibraryModel stored under the
        // key data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SPIDER_SING_CODE:
                    //选择的配音音乐
                    music = (MusicLibraryModel) data.getSerializableExtra("data");
                    break;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_sing)
    public void sing() {
        // Closes the speed or countdown panel before leaving; the result comes back through
        // REQUEST_SPIDER_SING_CODE.
        hideFunction();
        //选择配音音乐
        Router.newIntent(context).to(SpiderSingActivity.class).requestCode(REQUEST_SPIDER_SING_CODE).launch();
    }

    @OnClick(R.id.iv_close)
    public void function() {
        hideFunction();
    }

    @OnClick(R.id.iv_flash)
    public void flash() {
        hideFunction();
        // The selected state of the flash icon is the only record of whether the flash is on.
        ivFlash.setSelected(!ivFlash.isSelected());
        if (ivFlash.isSelected()) {
            cameraUtils.openFlash();
        } else {
            cameraUtils.closeFlash();
        }
    }

    @OnClick(R.id.iv_screen)
    public void screen(View view) {
        hideFunction();
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_screen_size, null);
            TextView tvFull = contentView.findViewById(R.id.tv_full);
            TextView tvNine = contentView.findViewById(R.id.tv_nine);
            TextView tvThree = contentView.findViewById(R.id.tv_three);
            TextView tvOne = contentView.findViewById(R.id.tv_one);
            tvFull.setSelected(true);
            // Each ratio option tells CameraUtils the video size, resizes the preview height
            // against the screen width and selects only itself.
            tvFull.setOnClickListener(v -> {
                cameraUtils.setVideoSize(CameraUtils.VideoSize.FULL_SCREEN);
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                surfaceView.setLayoutParams(params);
                tvFull.setSelected(true);
                tvNine.setSelected(false);
                tvThree.setSelected(false);
                tvOne.setSelected(false);
            });
            tvNine.setOnClickListener(v -> {
                cameraUtils.setVideoSize(CameraUtils.VideoSize.SIXTEEN_NINE_SCREEN);
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                // Multiplying before dividing keeps integer precision: on a 1080-pixel-wide screen
                // this gives 1920, whereas 16 / 9 computed first would truncate to 1.
                params.height = 16 * DeviceUtils.getScreenWidth(context) / 9;
                surfaceView.setLayoutParams(params);
                tvFull.setSelected(false);
                tvNine.setSelected(true);
                tvThree.setSelected(false);
                tvOne.setSelected(false);
            });
            tvThree.setOnClickListener(v -> {
                cameraUtils.setVideoSize(CameraUtils.VideoSize.FOUR_THREE_SCREEN);
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                // On a 1080-pixel-wide screen this gives 1440.
                params.height = 4 * DeviceUtils.getScreenWidth(context) / 3;
                surfaceView.setLayoutParams(params);
                tvFull.setSelected(false);
                tvNine.setSelected(false);
                tvThree.setSelected(true);
                tvOne.setSelected(false);
            });
            tvOne.setOnClickListener(v -> {
                cameraUtils.setVideoSize(CameraUtils.VideoSize.ONE_ONE_SCREEN);
                ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                params.height = DeviceUtils.getScreenWidth(context);
                surfaceView.setLayoutParams(params);
                tvFull.setSelected(false);
                tvNine.setSelected(false);
                tvThree.setSelected(false);
                tvOne.setSelected(true);
            });

            // The window is focusable and touchable outside, with a transparent background, so a
            // tap outside it closes it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.colorTransparent));
        }
        popupWindow.showAsDropDown(view);
    }

    @OnClick(R.id.iv_camera)
    public void changeCamera() {
        hideFunction();
        cameraUtils.changeCamera();
        // Called after the camera switch; its return value is not used here.
        cameraUtils.getVideoSize();
    }

    @OnClick(R.id.tv_speed)
    public void speed() {
        // The speed and countdown panels cannot be open together: opening this one hides the
        // countdown panel and clears its selection.
        tvSpeed.setSelected(!tvSpeed.isSelected());
        if (tvSpeed.isSelected()) {
            llSpeed.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
            tvCountdown.setSelected(false);
        } else {
            llSpeed.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_dead_slow, R.id.tv_slow, R.id.tv_standard, R.id.tv_fast, R.id.tv_very_fast})
    public void changeSpeed(View view) {
        // Selects only the clicked speed option and clears the other four; nothing else is
        // changed.
        tvDeadSlow.setSelected(view.getId() == R.id.tv_dead_slow);
        tvSlow.setSelected(view.getId() == R.id.tv_slow);
        tvStandard.setSelected(view.getId() == R.id.tv_standard);
        tvFast.setSelected(view.getId() == R.id.tv_fast);
        tvVeryFast.setSelected(view.getId() == R.id.tv_very_fast);
    }

    @OnClick(R.id.tv_stop)
    public void temporaryStop() {
        hideFunction();
        // The dialog gets the current duration and pause point, and its callback writes the newly
        // chosen pause point back into tempStop.
        tvStop.setSelected(!tvStop.isSelected());
        TemporaryStopDialog.showDialog(getSupportFragmentManager(), tvStop, duration, tempStop, stop -> PublishSpiderShadowActivity.this.tempStop = stop);
    }

    @OnClick(R.id.tv_countdown)
    public void countdown() {
        // The mirror of speed(): opening the countdown panel closes the speed panel.
        tvCountdown.setSelected(!tvCountdown.isSelected());
        if (tvCountdown.isSelected()) {
            llSpeed.setVisibility(View.GONE);
            tvSpeed.setSelected(false);
            llTime.setVisibility(View.VISIBLE);
        } else {
            llTime.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_fifteen_seconds, R.id.tv_ten_seconds, R.id.tv_seven_seconds, R.id.tv_five_seconds, R.id.tv_three_seconds, R.id.tv_two_seconds})
    public void selectCountdownTime(View view) {
        // Exactly one countdown option ends up selected, and the matching number of seconds is
        // stored in countdownTime.
        tvFifteenSeconds.setSelected(view.getId() == R.id.tv_fifteen_seconds);
        tvTenSeconds.setSelected(view.getId() == R.id.tv_ten_seconds);
        tvSevenSeconds.setSelected(view.getId() == R.id.tv_seven_seconds);
        tvFiveSeconds.setSelected(view.getId() == R.id.tv_five_seconds);
        tvThreeSeconds.setSelected(view.getId() == R.id.tv_three_seconds);
        tvTwoSeconds.setSelected(view.getId() == R.id.tv_two_seconds);
        switch (view.getId()) {
            case R.id.tv_fifteen_seconds:
                //15秒计时
                countdownTime = 15;
                break;
            case R.id.tv_ten_seconds:
                //10秒计时
                countdownTime = 10;
                break;
            case R.id.tv_seven_seconds:
                //7秒计时
                countdownTime = 7;
                break;
            case R.id.tv_five_seconds:
                //5秒计时
                countdownTime = 5;
                break;
            case R.id.tv_three_seconds:
                //3秒计时
                countdownTime = 3;
                break;
            case R.id.tv_two_seconds:
                //2秒计时
                countdownTime = 2;
                break;
            // Only reached for an id outside the six bound views; it turns the countdown off.
            default:
                //默认无计时
                countdownTime = 0;
                break;
        }
    }

    @OnClick(R.id.iv_album)
    public void album() {
        hideFunction();
        //跳转至视频选择
        Router.newIntent(context).to(SelectVideoActivity.class).launch();
    }

    @OnClick({R.id.tv_minute, R.id.tv_thirty_four, R.id.tv_eleven})
    public void changeDuration(View view) {
        hideFunction();
        // Selects only the clicked duration button; any other id falls back to 15 seconds.
        tvMinute.setSelected(view.getId() == R.id.tv_minute);
        tvThirtyFour.setSelected(view.getId() == R.id.tv_thirty_four);
        tvEleven.setSelected(view.getId() == R.id.tv_eleven);
        switch (view.getId()) {
            case R.id.tv_minute:
                duration = 60;
                break;
            case R.id.tv_thirty_four:
                duration = 34;
                break;
            case R.id.tv_eleven:
            default:
                duration = 15;
                break;
        }
    }

    @OnClick(R.id.tv_record)
    public void start() {
        //如果有计时器，调用计时器
        llFunction.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        if (countdownTime > 0) {
            rlNav.setVisibility(View.GONE);
            tvCountdownTime.setVisibility(View.VISIBLE);
            // Each tick shows countdownTime and then decrements it, so a 3-second countdown shows
            // 3 and then counts downward.
            countDownTimer = new CountDownTimer(countdownTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountdownTime.setText(String.valueOf(countdownTime--));
                }

                @Override
                public void onFinish() {
                    // Setting this to 0 means a later start(), such as continuing after the pause
                    // point, records at once unless a countdown option is chosen again.
                    countdownTime = 0;
                    tvCountdownTime.setVisibility(View.GONE);
                    // Recording starts only once the countdown ends; goNext runs when CameraUtils
                    // reports that the clip is done.
                    cameraUtils.startRecord(path, getRecordVideoName(), getRecordVideoDuration(), PublishSpiderShadowActivity.this::goNext);
                    showProgress();
                }
            }.start();
        } else {
            cameraUtils.startRecord(path, getRecordVideoName(), getRecordVideoDuration(), PublishSpiderShadowActivity.this::goNext);
            showProgress();
        }
    }

    @OnClick(R.id.tv_continue)
    public void continueRecord() {
        // Does nothing until goNext has finished the first half of a split recording and set
        // isContinue.
        if (isContinue) {
            start();
        }
    }

    /**
     * Closes whichever of the speed or countdown panels is open and clears its toggle.
     */
    private void hideFunction() {
        if (tvSpeed.isSelected()) {
            tvSpeed.setSelected(false);
            llSpeed.setVisibility(View.GONE);
        }

        if (tvCountdown.isSelected()) {
            tvCountdown.setSelected(false);
            llTime.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress bar at the current progress, then raises it by one each second on a
     * worker thread until it reaches the length of the current clip.
     */
    private void showProgress() {
        final int useDuration;
        //显示进度条背景
        llProgress.setVisibility(View.VISIBLE);
        dpDuration.setTotalProgress(duration);
        dpDuration.setProgress(progress);

        //计时
        if (tempStop > 0 && !isContinue) {
            //临时暂停时只计算暂停前的时长
            useDuration = Math.round(tempStop + 0.5f);
        } else {
            useDuration = duration;
        }
        new Thread(() -> {
            while (progress < useDuration) {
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

    /**
     * Gives name alone without a pause point, and otherwise nameBefore for the first half or
     * nameAfter for the second; goNext merges using the same two names.
     */
    private String getRecordVideoName() {
        if (tempStop > 0) {
            if (isContinue) {
                return name + "After";
            } else {
                return name + "Before";
            }
        } else {
            return name;
        }
    }

    /**
     * With duration 15 and tempStop 6.3, the first half records round(6.8) = 7 seconds and the
     * second half records round(8.7) = 9 seconds. Without a pause point, the full duration is
     * recorded in one clip.
     */
    private int getRecordVideoDuration() {
        if (tempStop > 0) {
            if (isContinue) {
                return Math.round(duration - tempStop);
            } else {
                return Math.round(tempStop + 0.5f);
            }
        } else {
            return duration;
        }
    }

    //通过查询，获取视频Uri
    final Uri getVideoUri(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    private void goNext() {
        // The first half of a split recording is done: the continue button appears, and the camera
        // is recreated on the hidden surface, which is shown again after 100 ms.
        if (tempStop > 0 && !isContinue) {
            //表示临时暂停未完成，需要继续和后处理
            isContinue = true;
            tvContinue.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            cameraUtils.create(surfaceView, context);
            new Handler().postDelayed(() -> surfaceView.setVisibility(View.VISIBLE), 100);
        } else {
            // The Before and After clips are merged into this path, and it is the path passed to
            // the montage screen.
            final String videoPath = path + File.separator + name + ".mp4";
            //合并跳转
            if (isContinue) {
                //合并视频
                List<String> paths = new ArrayList<>();
                paths.add(path + File.separator + name + "Before.mp4");
                paths.add(path + File.separator + name + "After.mp4");
                try {
                    VideoMontageUtil.merge(paths, videoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the merge fails, the stack trace is printed and the screen stays here
                    // without navigating.
                    return;
                }
            }

            // Opens the montage screen with the video path and the chosen total duration, then
            // removes this activity from the back stack.
            Router.newIntent(context).to(MontageSpiderShadowActivity.class).putString("videoPath", videoPath).putInt("duration", duration).launch();
            Router.pop(context);
        }
    }
}
