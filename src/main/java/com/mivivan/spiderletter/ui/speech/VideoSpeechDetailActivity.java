/*
 * Plays one saved video speech and shows its like and comment counts. initData reads the item
 * passed under "data", shows a cover, starts playback from the item's URL and requests full
 * details. showDetail then updates the URL and counts. Liking and commenting send requests, and
 * the public success methods update the screen afterwards. isPlaying is set by start, onPause and
 * pauseOrPlay, and read by a background thread that refreshes the progress bar every 100 ms. The
 * comment dialog is kept in a field so list and success results reach it.
 */
package com.mivivan.spiderletter.ui.speech;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.model.SpeechCommentModel;
import com.mivivan.spiderletter.model.SpeechModel;
import com.mivivan.spiderletter.ui.speech.present.VideoSpeechDetailPresent;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.FullScreenVideoView;
import com.mivivan.spiderletter.widget.SpeechCommentDialog;

import java.util.Map;

/**
 * 视频详情界面
 */
public class VideoSpeechDetailActivity extends BaseReturnActivity<VideoSpeechDetailPresent> {
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.vv_video)
    FullScreenVideoView videoView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb_duration)
    ProgressBar pbDuration;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Item passed in by the caller; its id keys every request on this screen.
     */
    private SpeechCollectModel speechCollect;
    private SpeechModel videoSpeech;
    /**
     * Written on the UI thread and read by the progress thread, hence volatile.
     */
    private volatile boolean isPlaying;
    /**
     * The newest progress thread; older loops see they no longer match it and exit.
     */
    private volatile Thread progressThread;
    private SpeechCommentDialog commentDialog;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatus(false);
    }

    @Override
    public VideoSpeechDetailPresent newP() {
        return new VideoSpeechDetailPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fixNav(rlNav);
        // The caller must put a SpeechCollectModel under "data"; every later step reads from it.
        speechCollect = (SpeechCollectModel) getIntent().getSerializableExtra("data");
        videoPath = speechCollect.getFileUrl();
        ImageUtil.showImageNoType(context, videoPath, ivCover);
        isPlaying = false;
        // The maximum is in milliseconds because the progress thread feeds getCurrentPosition(),
        // which is in ms. For example, 90 s → 90000.
        pbDuration.setMax(speechCollect.getDuration() * 1000);
        tvProgress.setText(showDuration(pbDuration.getProgress()));
        tvDuration.setText(showDuration(speechCollect.getDuration()));
        // Playback begins right away from the saved item's URL. showDetail restarts only if
        // nothing is playing.
        start();
        showLoadDialog();
        getP().detail(speechCollect.getId());
        videoView.setOnPreparedListener(player -> {
            // Looping keeps the video and its progress thread running until a pause.
            player.setLooping(true);
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Zero sizes are skipped, which also avoids dividing by zero below.
                if (videoHeight > 0 && videoWidth > 0) {
                    int widthPixels = displayMetrics.widthPixels;
                    // Keeps the aspect ratio at full screen width. For example, a 1920×1080 video
                    // on a 1080 px screen gives 1080 / (1920/1080) ≈ 607 px.
                    int heightPixels = (int) (widthPixels / ((float) videoWidth / videoHeight));
                    videoView.getHolder().setFixedSize(widthPixels, heightPixels);
                    videoView.setMeasure(widthPixels, heightPixels);
                    videoView.requestLayout();
                }
            });
            new Handler().postDelayed(() -> {
                // After 200 ms the cover is hidden only if the video is really playing; otherwise
                // it stays shown.
                if (videoView.isPlaying() && ivCover != null) {
                    ivCover.setVisibility(View.GONE);
                } else if (ivCover != null) {
                    ivCover.setVisibility(View.VISIBLE);
                }
            }, 200);
        });
    }

    //将秒数转化为分

    private String showDuration(int second) {
        // Splits seconds into minutes and remainder, e.g. 125 → 2 and 5 for the format string.
        return getString(R.string.show_music_duration, second / 60, second % 60);
    }

    //进度条进度

    private void startProgress() {
        progressThread = new Thread(() -> {
            // The loop ends when isPlaying clears or a newer thread takes the field, so restarting
            // through pauseOrPlay leaves only one thread updating.
            while (isPlaying && progressThread == Thread.currentThread()) {
                // View updates run on the UI thread; the bar gets milliseconds and the label whole
                // seconds.
                runOnUiThread(() -> {
                    pbDuration.setProgress(videoView.getCurrentPosition());
                    tvProgress.setText(showDuration(videoView.getCurrentPosition() / 1000));
                });
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        progressThread.start();
    }

    //播放

    public void start() {
        // Skips starting again while the flag is set, and skips an empty URL.
        if (!isPlaying && StringUtils.isNotEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
            videoView.start();
            isPlaying = true;
            startProgress();
        }
    }

    //离开界面暂停播放

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isPlaying also ends the progress loop; nothing changes when no URL is set.
        if (StringUtils.isNotEmpty(videoPath)) {
            ivPlay.setVisibility(View.VISIBLE);
            videoView.pause();
            isPlaying = false;
        }
    }

    //暂停或播放
    @OnClick(R.id.rl_player)
    public void pauseOrPlay() {
        // Decides by the view's real playing state, not by the isPlaying flag.
        if (videoView.isPlaying()) {
            isPlaying = false;
            videoView.pause();
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            // The flag must be set before the thread starts, or the new loop would exit on its
            // first check.
            isPlaying = true;
            videoView.start();
            startProgress();
            ivPlay.setVisibility(View.GONE);
            ivCover.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_praise)
    public void praise() {
        showLoadDialog();
        // Flips the like state at once. praiseSuccess then reloads details, and showDetail sets
        // the state from the returned isLike.
        tvPraise.setSelected(!tvPraise.isSelected());
        getP().speechPraise(speechCollect.getId());
    }

    @OnClick(R.id.tv_comment)
    public void comment() {
        // The listener forwards paging, new comments and comment likes to the presenter, using
        // this speech's id where needed.
        commentDialog = SpeechCommentDialog.showDialog(getSupportFragmentManager(), new SpeechCommentDialog.OnCommentListener() {
            @Override
            public void requestData(int page) {
                showLoadDialog();
                getP().commentList(speechCollect.getId(), page);
            }

            @Override
            public void onComment(Map<String, Object> data) {
                showLoadDialog();
                getP().comment(speechCollect.getId(), data);
            }

            @Override
            public void onPraise(long id) {
                showLoadDialog();
                getP().commentPraise(id);
            }
        });
    }

    /**
     * 显示视频详情
     *
     * @param data
     */
    public void showDetail(SpeechModel data) {
        // Null data leaves the earlier URL and counts as they were.
        this.videoSpeech = data;
        if (videoSpeech != null) {
            videoPath = videoSpeech.getFileUrl();
            // Only starts when not playing, so a running video is not reset to the new path.
            if (!videoView.isPlaying()) {
                start();
            }
            // An isLike of 1 shows liked; any other value shows not liked.
            tvPraise.setSelected(videoSpeech.getIsLike() == 1);
            tvPraise.setText(String.valueOf(videoSpeech.getLikeNum()));
            tvComment.setText(String.valueOf(videoSpeech.getCommentNum()));
        }
    }

    /**
     * 点赞成功
     */
    public void praiseSuccess() {
        getP().detail(speechCollect.getId());
    }

    /**
     * 评论列表
     *
     * @param data
     */
    public void showList(BasePageModel<SpeechCommentModel> data) {
        // Results are dropped if the comment dialog was never opened.
        if (commentDialog != null) {
            commentDialog.showList(data);
        }
    }

    /**
     * 评论点赞成功
     *
     * @param id
     */
    public void praiseSuccess(long id) {
        if (commentDialog != null) {
            commentDialog.praiseSuccess(id);
        }
    }

    /**
     * 评论成功
     */
    public void commentSuccess() {
        if (videoSpeech != null) {
            // Increments the count locally instead of reloading details. If no details have
            // arrived yet, the label stays as it is.
            videoSpeech.setCommentNum(videoSpeech.getCommentNum() + 1);
            tvComment.setText(String.valueOf(videoSpeech.getCommentNum()));
        }
        if (commentDialog != null) {
            commentDialog.commentSuccess();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_speech_detail;
    }
}
