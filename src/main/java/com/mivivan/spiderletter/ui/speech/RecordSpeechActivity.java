/*
 * Records a spoken clip after asking for microphone and storage permission, and shows a wave
 * animation and an elapsed-time label while recording. The activity is AudioRecordManager's
 * listener. Stopping by button, pausing, timeout, a too-short clip and cancel all go through
 * stopRecord, which resets the views. A finished clip arrives in onFinish, which opens
 * AuditionSpeechActivity for playback, and if that screen saves and returns RESULT_OK, this one
 * closes too.
 */
package com.mivivan.spiderletter.ui.speech;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioRecordManager;
import com.mivivan.spiderletter.audioHelper.IAudioRecordListener;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.widget.CircleWaveView;
import com.permissionx.guolindev.PermissionX;

import java.io.File;

public class RecordSpeechActivity extends BaseReturnActivity implements IAudioRecordListener {
    @BindView(R.id.wv_effect)
    CircleWaveView wvEffect;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private AudioRecordManager audioRecordManager;
    private CountDownTimer timer;
    /**
     * Matched in onActivityResult to recognise the result of the audition screen.
     */
    private static final int REQUEST_SAVE_CODE = 16;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_speech;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.record_speech);
        audioRecordManager = AudioRecordManager.getInstance(context);
        audioRecordManager.setMaxVoiceDuration(30);
        // Recordings go into a "quotation" folder under the app's external files directory,
        // created here if it is missing so the save path points to an existing folder.
        File dir = new File(getExternalFilesDir("quotation").getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        audioRecordManager.setAudioSavePath(dir.getAbsolutePath());
        audioRecordManager.setAudioRecordListener(this);

        wvEffect.setColor(getResources().getColor(R.color.colorPrimary));
        // 30 minutes, ticking every half second
        timer = new CountDownTimer(1800000L, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed whole seconds: at millisUntilFinished 1788500, (1800000 - 1788500) /
                // 1000 gives 11.
                long second = (1800000L - millisUntilFinished) / 1000;
                tvSecond.setText(DateUtil.convertSecondsToTime(second));
            }

            @Override
            public void onFinish() {
                wvEffect.stop();
                audioRecordManager.stopRecord();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save closes this screen; backing out of the audition screen leaves it
        // open for another take.
        if (requestCode == REQUEST_SAVE_CODE && resultCode == RESULT_OK) {
            Router.pop(context);
        }
    }

    @Override
    public void initTipView() {

    }

    @Override
    public void setTimeoutTipView(int counter) {
        stopRecord();
        toast(R.string.record_timeout);
    }

    @Override
    public void setRecordingTipView() {

    }

    @Override
    public void setAudioShortTipView() {
        stopRecord();
        toast(R.string.record_short);
    }

    @Override
    public void setCancelTipView() {
        stopRecord();
        toast(R.string.record_cancel);
    }

    @Override
    public void destroyTipView() {

    }

    @Override
    public void onAudioDBChanged(int db) {
    }

    @Override
    public void onStartRecord() {

    }

    /**
     * duration is passed on as an int that AuditionSpeechActivity treats as seconds when it sizes
     * its seek bar.
     */
    @Override
    public void onFinish(Uri audioPath, int duration) {
        Router.newIntent(context).to(AuditionSpeechActivity.class).putString("quotationPath", audioPath.getPath())
                .putInt("duration", duration).requestCode(REQUEST_SAVE_CODE).launch();
    }

    /**
     * This screen runs without a presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.rl_record)
    public void record() {
        // PermissionX shows an explanation dialog for denied permissions and a settings dialog for
        // permanently denied ones, then reports the outcome to the request callback.
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, getString(R.string.record_need_audio_permission), getString(R.string.allow)))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.need_go_setting_open), getString(R.string.go)))
                .request((allGranted, grantedList, deniedList) -> {
                    // Recording starts only when both permissions are granted; a single denial
                    // shows a toast instead.
                    if (allGranted) {
                        // The timer starts together with the recorder, so the label counts from
                        // zero at the start of the recording.
                        timer.start();
                        wvEffect.start();
                        audioRecordManager.startRecord();
                        tvStatus.setText(R.string.recording);
                        tvTip.setVisibility(View.GONE);
                        tvSecond.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.VISIBLE);
                    } else {
                        toast(R.string.audio_permission_reject);
                    }
                });
    }

    @OnClick(R.id.tv_next)
    public void next() {
        stopRecord();
    }

    private void stopRecord() {
        // Runs from the next button, from onPause and from the timeout, short and cancel
        // callbacks, so it may run when nothing is recording; cancelling an idle CountDownTimer
        // has no effect.
        timer.cancel();
        wvEffect.stop();
        audioRecordManager.stopRecord();
        tvStatus.setText(R.string.click_record);
        tvTip.setVisibility(View.VISIBLE);
        tvSecond.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other views do
        // not shift.
        tvNext.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder once the activity is gone; onPause has already stopped any
        // recording.
        audioRecordManager.destroyRecord();
    }
}
