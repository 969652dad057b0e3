/*
 * Plays back a just-recorded audio quotation with a seek bar and an elapsed-time label, then
 * publishes it with a text note. The seek bar counts milliseconds while the recording length
 * arrives in whole seconds, so values are multiplied or divided by 1000 at each boundary. A
 * CountDownTimer, not the player, moves the bar during playback. Player callbacks start, cancel or
 * finish whichever timer is in the timer field, and a seek replaces that timer with one that
 * begins at the chosen second. A successful publish returns RESULT_OK and opens the quotations
 * list.
 */
package com.mivivan.spiderletter.ui.publish;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.audioHelper.IAudioPlayListener;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.publish.present.AuditionQuotationPresent;
import com.mivivan.spiderletter.ui.quotations.QuotationsActivity;
import com.mivivan.spiderletter.utils.UploadHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AuditionQuotationActivity extends BaseReturnActivity<AuditionQuotationPresent> {

    @BindView(R.id.vs_bar)
    SeekBar vsBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.et_content)
    EditText etContent;
    private String quotationPath;
    private AudioPlayManager audioPlayManager;
    /**
     * Recording length in whole seconds from the intent; it is 0 if the extra is missing, which
     * gives the bar a max of 0.
     */
    private int duration;
    private CountDownTimer timer;
    /**
     * Bar position in ms when a touch began; it is compared on release to tell a tap from a drag.
     */
    private int startProgress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audition_quotation;
    }

    @Override
    public AuditionQuotationPresent newP() {
        return new AuditionQuotationPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.audition);
        quotationPath = getIntent().getStringExtra("quotationPath");
        duration = getIntent().getIntExtra("duration", 0);
        vsBar.setMax(duration * 1000);
        tvLength.setText(getString(R.string.show_record_duration, duration));
        vsBar.setSelected(false);
        vsBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    vsBar.setProgress(progress);
                    int seconds = progress / 1000;
                    tvProgress.setText(getString(R.string.show_record_duration, seconds));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback and the timer are paused for the whole touch, so timer ticks do not
                // move the bar under the finger.
                startProgress = seekBar.getProgress();
                if (audioPlayManager.isPlaying()) {
                    audioPlayManager.pause();
                    timer.cancel();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int seconds = progress / 1000;
                tvProgress.setText(getString(R.string.show_record_duration, seconds));
                // A release within 500 ms of the start position counts as a tap and toggles
                // selected, while a longer drag always selects. E.g. selected and tapped from 4000
                // to 4100 gives false and nothing resumes; a drag from 4000 to 9000 gives true,
                // seeks to 9000 and rebuilds the timer from second 9.
                vsBar.setSelected(!vsBar.isSelected() || Math.abs(progress - startProgress) > 500);
                if (vsBar.isSelected()) {
                    audioPlayManager.seekTo(progress);
                    // Only whole seconds reach the new timer, so a seek to 9700 ms restarts the
                    // count at 9000.
                    initTimer(seconds);
                }
            }
        });
        audioPlayManager = AudioPlayManager.getInstance();
        // The listener reads the timer field each time a callback fires, so it acts on whichever
        // timer the latest initTimer call built.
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
                timer.cancel();
                // onFinish is called by hand because cancel suppresses it; this resets the bar,
                // the selection and the label to zero.
                timer.onFinish();
            }
        });
        // Builds the first timer for the full length from second 0; it only starts when the player
        // reports onStart.
        initTimer(0);
    }

    /**
     * position is the starting second. The timer runs for the remaining duration minus position
     * seconds and ticks every 10 ms.
     */
    private void initTimer(int position) {
        long totalTime = duration - position;
        timer = new CountDownTimer(totalTime * 1000, 10) {
            @Override
            public void onTick(long p0) {
                // Elapsed ms plus the offset. E.g. duration 20 and position 5 give totalTime 15;
                // with 12000 ms left, progress is 3000 + 5000 = 8000, shown as 8 s.
                int progress = (int) (totalTime * 1000 - p0) + position * 1000;
                int seconds = progress / 1000;
                vsBar.setProgress(progress);
                tvProgress.setText(getString(R.string.show_record_duration, seconds));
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
        // Playback stops whenever the screen leaves the foreground.
        audioPlayManager.stopPlay();
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        onBackPressed();
    }

    @OnClick(R.id.btn_publish)
    public void publish() {
        if (audioPlayManager.isPlaying()) {
            audioPlayManager.stopPlay();
        }
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        // Stores whatever UploadHelper.uploadAudio returns for the local file; that call finishes
        // before publishQuotation is made.
        params.put("frequency", UploadHelper.uploadAudio(quotationPath));
        // The length is sent in seconds, as it came from the intent.
        params.put("frequencyTime", duration);
        params.put("ana", etContent.getText().toString());
        getP().publishQuotation(params);
    }

    public void publishSuccess() {
        // RESULT_OK lets PublishQuotationActivity, which started this screen with request code 16,
        // close itself as well.
        setResult(RESULT_OK);
        Router.newIntent(context).to(QuotationsActivity.class).launch();
        Router.pop(context);
    }
}
