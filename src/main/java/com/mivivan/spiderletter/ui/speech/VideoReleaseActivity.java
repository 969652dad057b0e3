/*
 * Previews the recorded video on a loop and, on save, compresses, uploads and registers it as a
 * video speech. The path and length come from the intent. onResume starts playback and a progress
 * thread, and onPause pauses and clears isPlaying so that thread stops. save() compresses to a
 * sibling file, and both the finish and cancel callbacks go on to upload. A successful upload
 * sends the duration, the returned link and type 1 to the presenter, which reports back through
 * saveSuccess.
 */
package com.mivivan.spiderletter.ui.speech;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.mine.MyCollectionActivity;
import com.mivivan.spiderletter.ui.speech.present.VideoReleasePresent;
import com.mivivan.spiderletter.utils.UploadHelper;
import com.mivivan.spiderletter.widget.FullScreenVideoView;
import com.mivivan.spiderletter.widget.VideoTrimListener;
import com.mivivan.spiderletter.widget.VideoTrimmerUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoReleaseActivity extends BaseReturnActivity<VideoReleasePresent> {
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.vv_video)
    FullScreenVideoView videoView;
    @BindView(R.id.pb_duration)
    ProgressBar pbDuration;

    private String videoPath;
    private int duration;

    /**
     * The UI lifecycle writes this and the progress thread reads it; false ends the loop.
     */
    private volatile boolean isPlaying;
    /**
     * Only the thread stored here keeps looping, so a thread replaced by a later onResume exits on
     * its next check.
     */
    private volatile Thread progressThread;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_release;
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

        videoPath = getIntent().getStringExtra("videoPath");
        duration = getIntent().getIntExtra("duration", 0);

        videoView.setOnPreparedListener(mp -> {
            // VideoView reports its length in milliseconds, the same unit as getCurrentPosition,
            // so the loop can feed positions straight into the bar.
            pbDuration.setMax(videoView.getDuration());

            mp.setLooping(true);
            // Fits the view to the screen width and keeps the aspect ratio. For example, a
            // 720x1280 video has a ratio of 0.5625, so on a 1080-pixel-wide screen the height
            // becomes 1920.
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                int videoWidth = mp1.getVideoWidth();
                int videoHeight = mp1.getVideoHeight();
                DisplayMetrics dis = getResources().getDisplayMetrics();

                // A zero width or height gives no usable ratio, so the size is left unchanged.
                if (videoHeight > 0 && videoWidth > 0) {
                    int real_width = dis.widthPixels;
                    float windows_proportion = (float) videoWidth / videoHeight;

                    int video_heigth = (int) (real_width / windows_proportion);
                    videoView.getHolder().setFixedSize(real_width, video_heigth);
                    videoView.setMeasure(real_width, video_heigth);
                    videoView.requestLayout();
                }

            });
        });
    }

    private void startProgress() {
        progressThread = new Thread(() -> {
            while (isPlaying && progressThread == Thread.currentThread()) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Without a path nothing is played and no progress thread starts.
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
            isPlaying = false;
        }
    }

    @Override
    @OnClick({2131297565})
    public void back() {
        onBackPressed();
    }

    @OnClick({R.id.tv_save})
    public void save() {
        showLoadDialog();

        // For example, VideoSpeech.mp4 becomes VideoSpeechCompress.mp4 in the same folder.
        String targetPath = videoPath.replace(".mp4", "Compress.mp4");

        VideoTrimmerUtil.compressVideo(videoPath, targetPath, new VideoTrimListener() {
            @Override
            public void onStartTrim() {
                showLoadDialog();
            }

            @Override
            public void onFinishTrim(String url) {
                upload(url);
            }

            @Override
            public void onCancel() {
                // When compression is cancelled, the uncompressed file is uploaded instead.
                upload(videoPath);
            }
        });
    }

    private void upload(String url) {
        UploadHelper.asyncUploadVideo(url, new UploadHelper.IUploadListener() {
            @Override
            public void onSuccess(String rllink) {
                Map<String, Object> params = new HashMap<>();
                params.put("duration", duration);
                params.put("fileUrl", rllink);
                params.put("type", 1);
                getP().speedAdd(params);
            }

            @Override
            public void onError() {
                toast(R.string.upload_fail);
                // On failure the loading dialog is closed, so save can be tapped again.
                closeLoadDialog();
            }
        });
    }

    public void saveSuccess() {
        toast(R.string.save_video_speech_success);
        // Posts a VIDEO_SPEECH event to bus subscribers, opens the collection screen with index 2
        // and then closes this screen.
        BusProvider.getBus().post(new EventBase(EventBase.VIDEO_SPEECH));
        Router.newIntent(context).to(MyCollectionActivity.class)
                .putInt("index", 2)
                .launch();
        Router.pop(context);
    }
}
