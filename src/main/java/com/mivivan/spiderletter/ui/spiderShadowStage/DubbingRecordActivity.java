/*
 * Records a voice-over for one subtitle line while the user holds the bottom panel, then returns
 * the recording to the caller. The DubbingModel passed in the "data" extra supplies the text
 * shown. Pressing starts the AudioRecordManager. Its onStartRecord callback starts a 30-second
 * CountDownTimer and the wave animation. Releasing either stops or cancels the recording,
 * depending on the swipe direction. When the manager reports onFinish, the model gets the file
 * path and duration and is sent back as the result. Recording permission is requested on entry,
 * and the screen closes if it is refused.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioRecordManager;
import com.mivivan.spiderletter.audioHelper.IAudioRecordListener;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.DubbingModel;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.widget.CircleWaveView;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.Serializable;

/**
 * 配音录制界面
 */
public class DubbingRecordActivity extends BaseReturnActivity implements IAudioRecordListener {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.wv_effect)
    CircleWaveView wvEffect;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_transcribe)
    ImageView ivTranscribe;

    /**
     * Horizontal touch positions: where the press started and where it is now; only their
     * difference is used, on release.
     */
    private float mPosX, mCurPosX;
    private AudioRecordManager audioRecordManager;
    private CountDownTimer timer;
    private DubbingModel dubbing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dubbing_record;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.transcribe);
        // Requires a DubbingModel under "data"; its subtitle is the text to be read aloud.
        dubbing = (DubbingModel) getIntent().getSerializableExtra("data");
        tvContent.setText(dubbing.getSubTitle());

        audioRecordManager = AudioRecordManager.getInstance(context);
        // Set to 30, alongside the 30000 ms countdown below, so the manager and the on-screen
        // clock span the same window.
        audioRecordManager.setMaxVoiceDuration(30);
        // Recordings are saved in the app's external "quotation" directory, which is created on
        // first use.
        File file = new File(getExternalFilesDir("quotation").getAbsolutePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        audioRecordManager.setAudioSavePath(file.getAbsolutePath());
        audioRecordManager.setAudioRecordListener(this);
        wvEffect.setColor(getResources().getColor(R.color.colorPrimary));
        // Ticks every 500 ms so the elapsed-seconds label updates promptly; the timer is only
        // started from onStartRecord, once recording has really begun.
        timer = new CountDownTimer(30000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed whole seconds, e.g. 27500 ms left gives (30000 - 27500) / 1000 = 2.
                long value = (30000 - millisUntilFinished) / 1000;
                tvSecond.setText(DateUtil.convertSecondsToTime(value));
            }

            @Override
            public void onFinish() {
                wvEffect.stop();
                audioRecordManager.stopRecord();
            }
        };
        // Returning true consumes every event, so the panel keeps receiving MOVE and UP after the
        // DOWN.
        llBottom.setOnTouchListener((view, motionEvent) -> {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    audioRecordManager.startRecord();
                    // Both positions are reset on press, so a tap with no movement gives a
                    // difference of 0 and counts as completion.
                    mPosX = mCurPosX = motionEvent.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosX = motionEvent.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    timer.cancel();
                    wvEffect.stop();
                    // Only a net leftward slide (end x smaller than start x) discards the take;
                    // any other release keeps it.
                    if (mCurPosX - mPosX < 0) {
                        //取消录音
                        audioRecordManager.willCancelRecord();
                    } else {
                        //完成录音
                        audioRecordManager.stopRecord();
                    }

                    break;
                default:
            }
            return true;
        });
        checkAudio();
    }

    private void checkAudio() {

        // If any of the permissions is not granted after the explain and settings dialogs, the
        // user is told and the screen finishes, since recording cannot work.
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, getString(R.string.record_need_audio_permission), getString(R.string.allow)))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.need_go_setting_open), getString(R.string.go)))
                .request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {
                        toast(R.string.audio_permission_reject);
                        finish();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the animation stops here; the recording itself is stopped in onStop.
        wvEffect.stop();
    }

    //停止录音
    @Override
    protected void onStop() {
        super.onStop();
        audioRecordManager.stopRecord();
    }

    //将录音相关资源释放掉
    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioRecordManager.destroyRecord();
    }

    @Override
    public void initTipView() {

    }

    @Override
    public void setTimeoutTipView(int countdown) {
        // The countdown argument is ignored; only a timeout message is shown.
        toast(R.string.record_timeout);
    }

    @Override
    public void setRecordingTipView() {

    }

    @Override
    public void setAudioShortTipView() {
        toast(R.string.record_short);
        // A too-short take is discarded, so the elapsed label is reset to zero.
        tvSecond.setText(DateUtil.convertSecondsToTime(0L));
    }

    @Override
    public void setCancelTipView() {
        toast(R.string.record_cancel);
        tvSecond.setText(DateUtil.convertSecondsToTime(0L));
    }

    @Override
    public void destroyTipView() {

    }

    @Override
    public void onAudioDBChanged(int db) {

    }

    @Override
    public void onStartRecord() {
        // The clock and animation start only once the manager confirms recording, not on the touch
        // itself.
        timer.start();
        wvEffect.start();
    }

    @Override
    public void onFinish(Uri audioPath, int duration) {
        Intent intent = new Intent();
        // Sends the updated model back under the same "data" key it arrived with, then leaves the
        // screen with RESULT_OK.
        dubbing.setDubbingPath(audioPath.getPath());
        dubbing.setDuration(duration);
        intent.putExtra("data", (Serializable) dubbing);
        setResult(Activity.RESULT_OK, intent);
        Router.pop(context);
    }
}
