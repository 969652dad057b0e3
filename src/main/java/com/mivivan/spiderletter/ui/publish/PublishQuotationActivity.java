/*
 * Records a voice quotation of up to 30 seconds while the user holds the bottom bar, and hands
 * each finished recording to AuditionQuotationActivity for playback and publishing. A press starts
 * the recorder, and its onStartRecord callback then starts the wave effect and a 30-second timer
 * that updates the elapsed-seconds label. Release stops the recording, or cancels it if the finger
 * ended left of where it went down. The screen closes when the audition screen returns RESULT_OK,
 * and it also finishes at once if the permissions are refused.
 */
package com.mivivan.spiderletter.ui.publish;

import android.Manifest;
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
import com.mivivan.spiderletter.ui.publish.present.PublishQuotationPresent;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.widget.CircleWaveView;
import com.permissionx.guolindev.PermissionX;

import java.io.File;

public class PublishQuotationActivity extends BaseReturnActivity<PublishQuotationPresent> implements IAudioRecordListener {

    /**
     * Request code matched in onActivityResult to recognise the audition screen's result.
     */
    private static final int REQUEST_PUBLISH_CODE = 16;
    @BindView(R.id.wv_effect)
    CircleWaveView wvEffect;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_transcribe)
    ImageView ivTranscribe;
    private AudioRecordManager audioRecordManager;
    /**
     * X at the press and at the latest move; they are compared on release to detect a left slide.
     */
    private float mPosX, mCurPosX;
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_quotation;
    }

    @Override
    public PublishQuotationPresent newP() {
        return new PublishQuotationPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.sound_record);
        audioRecordManager = AudioRecordManager.getInstance(context);
        // The 30-second cap matches the CountDownTimer below, whose onFinish also stops recording
        // at 30 s.
        audioRecordManager.setMaxVoiceDuration(30);
        // Recordings go to an app-specific external folder, which is created if it does not exist
        // yet.
        File file = new File(getExternalFilesDir("quotation").getAbsolutePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        audioRecordManager.setAudioSavePath(file.getAbsolutePath());
        audioRecordManager.setAudioRecordListener(this);

        wvEffect.setColor(getResources().getColor(R.color.colorPrimary));

        timer = new CountDownTimer(30 * 1000, 500) {

            @Override
            public void onTick(long l) {
                // Elapsed whole seconds from the remaining time; e.g. with 17500 ms left, (30000 -
                // 17500) / 1000 = 12.
                long second = (30 * 1000 - l) / 1000;
                tvSecond.setText(DateUtil.convertSecondsToTime(second));
            }

            @Override
            public void onFinish() {
                // Reaching 30 s ends the recording as a normal stop, not a cancel.
                wvEffect.stop();
                audioRecordManager.stopRecord();
            }
        };
        llBottom.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the recorder starts here; the timer and the wave begin when
                    // onStartRecord fires.
                    audioRecordManager.startRecord();
                    mPosX = event.getX();
                    // Setting the current X to the press point means a release without any move
                    // counts as no slide, so it stops instead of cancelling.
                    mCurPosX = mPosX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    timer.cancel();
                    wvEffect.stop();
                    // Sliding left before release cancels the recording
                    if (mCurPosX - mPosX < 0) {
                        audioRecordManager.willCancelRecord();
                    } else {
                        audioRecordManager.stopRecord();
                    }
                    break;
                default:
                    break;
            }
            // Returning true claims the gesture, so the later MOVE and UP events of this press are
            // delivered here.
            return true;
        });
        checkAudio();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The audition screen sets RESULT_OK after a publish, so this screen is removed as well.
        if (requestCode == REQUEST_PUBLISH_CODE && resultCode == RESULT_OK) {
            Router.pop(context);
        }
    }

    private void checkAudio() {
        // Recording and storage permissions are requested together; if any is still denied at the
        // end, the screen shows a toast and finishes.
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> {
                    String message = getString(R.string.record_need_audio_permission);
                    scope.showRequestReasonDialog(deniedList, message, getString(R.string.allow));
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.need_go_setting_open), getString(R.string.go));
                })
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
        wvEffect.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen cancels the timer and stops recording, even if a press is still held.
        timer.cancel();
        audioRecordManager.stopRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder's resources are released only here.
        audioRecordManager.destroyRecord();
    }


    @Override
    public void initTipView() {
    }

    @Override
    public void setTimeoutTipView(int counter) {
        // counter is not used; only a fixed timeout toast is shown.
        toast(R.string.record_timeout);
    }

    @Override
    public void setRecordingTipView() {
    }

    @Override
    public void setAudioShortTipView() {
        toast(R.string.record_short);
        // Resets the elapsed label to 0 after a recording that was too short.
        tvSecond.setText(DateUtil.convertSecondsToTime(0));
    }

    @Override
    public void setCancelTipView() {
        toast(R.string.record_cancel);
        tvSecond.setText(DateUtil.convertSecondsToTime(0));
    }

    @Override
    public void destroyTipView() {
    }

    @Override
    public void onStartRecord() {
        // The timer and the wave start only once the recorder reports that recording has begun.
        timer.start();
        wvEffect.start();
    }

    @Override
    public void onAudioDBChanged(int db) { }

    @Override
    public void onFinish(Uri audioPath, int duration) {
        // Passes the file path and duration that the recorder reported; request code 16 lets
        // onActivityResult close this screen after a publish.
        Router.newIntent(context).to(AuditionQuotationActivity.class).requestCode(REQUEST_PUBLISH_CODE)
                .putString("quotationPath", audioPath.getPath())
                .putInt("duration", duration)
                .launch();
        // The label goes back to 0, ready for another recording if the user returns.
        tvSecond.setText(DateUtil.convertSecondsToTime(0));
    }

}
