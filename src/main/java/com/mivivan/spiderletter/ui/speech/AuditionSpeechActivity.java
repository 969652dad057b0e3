/*
 * Plays back a clip that was just recorded, keeps a seek bar and a seconds label in step with
 * playback, and saves the clip on request. The duration arrives in whole seconds through the
 * intent, while the bar works in milliseconds. A CountDownTimer drives the bar, not the player:
 * the player's start, stop and complete callbacks start, cancel or finish the timer. Dragging the
 * bar rebuilds the timer from the new whole second before seeking. Saving sends the uploaded
 * file's url and the duration to the presenter, and saveSuccess then opens the collection screen
 * and closes this one.
 */
package com.mivivan.spiderletter.ui.speech;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.audioHelper.IAudioPlayListener;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.mine.MyCollectionActivity;
import com.mivivan.spiderletter.ui.speech.present.AuditionSpeechPresent;
import com.mivivan.spiderletter.utils.UploadHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AuditionSpeechActivity extends BaseReturnActivity<AuditionSpeechPresent> {
    @BindView(R.id.vs_bar)
    SeekBar vsBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_length)
    TextView tvLength;

    // 当前语录录音路径
    private String quotationPath;
    // 当前语录录音长度
    private int duration;
    private AudioPlayManager audioPlayManager;
    // 开始拖动进度条前的进度
    private int startProgress;
    /**
     * Replaced by initTimer whenever playback is repositioned; the player callbacks read this
     * field, so they always act on the newest timer.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audition_speech;
    }

    @Override
    public AuditionSpeechPresent newP() {
        return new AuditionSpeechPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.audition);
        quotationPath = getIntent().getStringExtra("quotationPath");
        duration = getIntent().getIntExtra("duration", 0);
        // Converts seconds to milliseconds: a 12-second clip gives a maximum of 12000.
        vsBar.setMax(duration * 1000);
        tvLength.setText(getString(R.string.show_record_duration, duration));
        // The selected flag acts as the play state that onStopTrackingTouch toggles and that
        // onFinish clears.
        vsBar.setSelected(false);
        vsBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here; timer ticks set the progress and the label
                // themselves.
                if (fromUser) {
                    vsBar.setProgress(progress);
                    int second = progress / 1000;
                    tvProgress.setText(getString(R.string.show_record_duration, second));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Remembered so that onStopTrackingTouch can tell a tap from a drag.
                startProgress = seekBar.getProgress();
                // Pausing and cancelling the timer stops ticks from moving the thumb under the
                // finger.
                if (audioPlayManager.isPlaying()) {
                    audioPlayManager.pause();
                    timer.cancel();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int second = progress / 1000;
                tvProgress.setText(getString(R.string.show_record_duration, second));
                // An unselected bar becomes selected on any touch. A selected bar stays selected
                // only if the thumb moved more than 500 ms, so a 300 ms nudge deselects it while a
                // drag from 2000 to 5000 keeps it.
                vsBar.setSelected(!vsBar.isSelected() || Math.abs(progress - startProgress) > 500);
                if (vsBar.isSelected()) {
                    // Rebuilds the timer from the whole second: releasing at 4700 makes it count
                    // from 4000. It comes first: playing starts the timer through onStart.
                    initTimer(second);
                    audioPlayManager.seekTo(progress);
                }
            }
        });

        audioPlayManager = AudioPlayManager.getInstance();
        audioPlayManager.initPlay(context, Uri.fromFile(new File(quotationPath)), new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                timer.start();
            }

            @Override
            public void onStop(Uri uri) {
                timer.cancel();
            }

            @Override
            public void onComplete(Uri uri) {
                // cancel does not call onFinish, so it is called directly to reset the bar and
                // label to zero and clear the selection.
                timer.cancel();
                timer.onFinish();
            }
        });
        initTimer(0);
    }

    private void initTimer(int position) {
        // The remaining time in milliseconds: with duration 12 and position 4, the timer runs for
        // 8000 ms.
        long totalTime = (duration - position) * 1000;
        timer = new CountDownTimer(totalTime, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time in this timer plus the offset: with totalTime 8000, position 4 and
                // millisUntilFinished 5000, current is 3000 + 4000 = 7000 and the label shows 7.
                int current = (int) (totalTime - millisUntilFinished) + position * 1000;
                int second = current / 1000;
                vsBar.setProgress(current);
                tvProgress.setText(getString(R.string.show_record_duration, second));
            }

            @Override
            public void onFinish() {
                vsBar.setProgress(0);
                vsBar.setSelected(false);
                tvProgress.setText(getString(R.string.show_record_duration, 0));
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        audioPlayManager.stopPlay();
    }

    @OnClick(R.id.tv_save)
    public void save() {
        showLoadDialog();
        // The returned url is what the presenter sends, together with the duration and type 0.
        String fileUrl = UploadHelper.uploadAudio(quotationPath);
        Map<String, Object> params = new HashMap<>();
        params.put("duration", duration);
        params.put("fileUrl", fileUrl);
        params.put("type", 0);
        getP().speedAdd(params);
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        // Only closes the screen; the recorded file is not touched here.
        Router.pop(context);
    }

    public void saveSuccess() {
        toast(R.string.save_record_speech_success);
        // RESULT_OK is what lets RecordSpeechActivity, which launched this screen with a request
        // code, close itself as well.
        setResult(RESULT_OK);
        Router.newIntent(context).to(MyCollectionActivity.class).putInt("index", 3).launch();
        Router.pop(context);
    }
}
