/*
 * Shows one short video in a vertically paged list, plays it on a loop and overlays its comments
 * as scrolling barrage text. initData sets up the adapter and the pager layout manager, then asks
 * the presenter for the detail. showData adds the item, and the pager's callbacks drive
 * playCurVideo, which moves the one shared video view into the chosen page, starts it, logs a play
 * record and requests comments. The presenter reports back through showData, showComment,
 * praiseSuccess, focusSuccess, commentSuccess and praiseCommentSuccess. Comment lists go to the
 * comment dialog once it exists; before that they are queued as barrage on barrageHandler, which
 * onDestroy clears.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mivivan.common.danmakulib.danmaku.Danmaku;
import com.mivivan.common.danmakulib.danmaku.DanmakuManager;
import com.mivivan.common.danmakulib.utils.ScreenUtil;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.SpiderShadowCommentModel;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.ui.adapter.SpiderShadowAdapter;
import com.mivivan.spiderletter.ui.adapter.ViewPagerLayoutManager;
import com.mivivan.spiderletter.ui.callback.OnViewPagerListener;
import com.mivivan.spiderletter.ui.spiderShadowStage.present.SpiderShadowDetailPresent;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.widget.ControllerView;
import com.mivivan.spiderletter.widget.FullScreenVideoView;
import com.mivivan.spiderletter.widget.SpiderShadowCommentDialog;
import com.mivivan.spiderletter.widget.SpiderShadowShareDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpiderShadowDetailActivity extends BaseReturnRefreshActivity<SpiderShadowDetailPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_shadow_detail;
    }

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.pb_duration)
    ProgressBar pbDuration;

    /**
     * Page that is scrolled to during setup and played when the pager reports that its first
     * layout is done.
     */
    private final int initPos = 0;
    /**
     * Single player that is shared across pages; dettachParentView moves it into whichever page is
     * being played.
     */
    private FullScreenVideoView videoView;
    private SpiderShadowAdapter adapter;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * Starts at -1 so that the first playCurVideo(0) passes the same-position check.
     */
    private int curPlayPos = -1;
    /**
     * Detail id from the "id" extra, or 0 if the extra is absent; it keys the detail, comment and
     * praise requests.
     */
    private long id;
    /**
     * Stays null until showCommentDialog runs; while it is null, showComment shows comments as
     * barrage instead of filling the dialog.
     */
    private SpiderShadowCommentDialog commentDialog;
    /**
     * Play icon of the current page; pausePlay shows it, and the prepared listener starts playback
     * only while it is GONE.
     */
    private ImageView ivCurPlay;
    /**
     * Cover image of the page last prepared, set 200 ms after preparation; onPageRelease toggles
     * it.
     */
    private ImageView ivCurCover;
    /**
     * Posts the delayed barrage items; onDestroy removes every pending one.
     */
    private final Handler barrageHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatus(false);
    }

    @Override
    public SpiderShadowDetailPresent newP() {
        return new SpiderShadowDetailPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fixNav(rlNav);
        id = getIntent().getLongExtra("id", 0);
        long userId = SharePreferenceUtil.getLong(context, "userId");
        // Items arrive only through showData, so pull-to-refresh and load-more gestures are off.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setEnableLoadMore(false);

        adapter = new SpiderShadowAdapter();
        adapter.setCurrentUserId(userId);
        recyclerView.setAdapter(adapter);
        // The video view is built in code rather than inflated, because it moves from page to page
        // instead of belonging to one item layout.
        videoView = new FullScreenVideoView(context);

        setViewPagerLayoutManager();

        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        getP().spiderShadowDetail(id);
    }

    /**
     * Installs the paging layout manager and sends its first-layout and page-selected callbacks to
     * playCurVideo.
     */
    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(context);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.scrollToPosition(initPos);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // If the item view is not laid out yet, playCurVideo returns without changing
                // curPlayPos, so a later callback can try again.
                playCurVideo(initPos);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                playCurVideo(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // ivCurCover is null until the first prepared callback's delayed check sets it, so
                // nothing is done before then.
                if (ivCurCover != null) {
                    if (isNext) {
                        if (position == curPlayPos) {
                            //滑看下一个视频时，如果滑动的幅度小于一半则需要显示
                            ivCurCover.setVisibility(View.VISIBLE);
                        } else {
                            ivCurCover.setVisibility(View.GONE);
                        }
                    } else {
                        ivCurCover.setVisibility(View.GONE);
                    }
                }
            }

        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing also shows the play icon, so the user can resume with a tap; onStop goes further
        // and stops playback.
        pausePlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        // Pending barrage posts are dropped before teardown so none of them run against a
        // destroyed activity.
        barrageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void pausePlay() {
        if (videoView != null) {
            videoView.pause();
        }
        if (ivCurPlay != null) {
            ivCurPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the barrage layer, requests comments, moves the video view into the page, starts
     * playback and wires the controller buttons, in that order.
     */
    private void playCurVideo(int position) {
        if (position == curPlayPos) {
            //同一个position多次回调，直接return
            return;
        }
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }

        // The barrage singleton is initialised again on each page's fl_container, so barrage text
        // follows the page that is playing.
        DanmakuManager danmakuManager = DanmakuManager.getInstance();
        FrameLayout frameLayout = itemView.findViewById(R.id.fl_container);
        danmakuManager.init(context, frameLayout);
        danmakuManager.setMaxDanmakuSize(120);
        DanmakuManager.Config config = danmakuManager.getConfig();
        // Portrait when height exceeds width: for example, 1080x1920 gives 5000 ms scrolling and
        // autoSize(40) lines, while 1920x1080 gives 10000 ms and autoSize(60).
        boolean vertical = ScreenUtil.getScreenHeight() > ScreenUtil.getScreenWidth();
        config.setDurationTop(5000);
        config.setDurationScroll(vertical ? 5000 : 10000);
        config.setMaxScrollLine(12);
        config.setLineHeight(ScreenUtil.autoSize(vertical ? 40 : 60));

        // Comments are fetched every time a page starts playing; the result arrives in
        // showComment.
        getP().commentList(id);

        ViewGroup rlContainer = itemView.findViewById(R.id.rl_container);

        ControllerView controller = rlContainer.findViewById(R.id.controller);

        ImageView ivPlay = rlContainer.findViewById(R.id.iv_play);
        ImageView ivCover = rlContainer.findViewById(R.id.iv_cover);
        // The icon is hidden before autoPlayVideo so that the prepared listener's GONE check lets
        // playback start.
        ivPlay.setVisibility(View.GONE);
        ivCurPlay = ivPlay;
        rlContainer.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                //暂停视频
                videoView.pause();
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                //继续播放视频
                videoView.start();
                startProgress();
                ivPlay.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
            }
        });
        // Recorded before playback starts, so repeated callbacks for this position return early.
        curPlayPos = position;
        dettachParentView(rlContainer);
        autoPlayVideo(curPlayPos, ivCover);

        controller.setListener(new ControllerView.OnControllerListener() {
            @Override
            public void onFocus(long userId) {
                showLoadDialog();
                getP().handleFocus(userId);
            }

            @Override
            public void onPraise() {
                showLoadDialog();
                // Praise uses the activity's id, not an id taken from the page.
                getP().handlePraise(id);
            }

            @Override
            public void onComment() {
                showCommentDialog();
            }

            @Override
            public void onShare(SpiderShadowDetailModel detailModel, boolean isToVideoRoom) {
                SpiderShadowShareDialog.showDialog(getSupportFragmentManager(), detailModel, isToVideoRoom);
            }
        });
    }

    /**
     * Keeps the dialog so that later showComment, commentSuccess and praiseCommentSuccess calls go
     * to it.
     */
    private void showCommentDialog() {
        commentDialog = SpiderShadowCommentDialog.showDialog(getSupportFragmentManager(), new SpiderShadowCommentDialog.OnCommentListener() {
            @Override
            public void requestData(int page) {
                showLoadDialog();
                getP().commentList(id);
            }

            @Override
            public void onComment(Map<String, Object> params) {
                showLoadDialog();
                getP().comment(id, params);
            }

            @Override
            public void onPraise(long commentId) {
                showLoadDialog();
                getP().handlePraiseComment(commentId);
            }
        });
    }


    /**
     * A View can have only one parent, so the video view is removed from its previous page first;
     * otherwise addView throws IllegalStateException. Index 0 draws it beneath the cover, play
     * icon and controller. The cast needs the new parent to be a RelativeLayout.
     */
    private void dettachParentView(ViewGroup parent) {
        ViewGroup videoContainer = (ViewGroup) videoView.getParent();
        if (videoContainer != null) {
            videoContainer.removeView(videoView);
        }
        parent.addView(videoView, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(params);
    }


    /**
     * Starts the page's video URL, posts a play record, resets the progress bar and sets up
     * looping, aspect sizing and the cover check once the video is prepared.
     */
    private void autoPlayVideo(final int position, final ImageView ivCover) {
        SpiderShadowDetailModel videoItem = adapter.getItem(position);
        String path = videoItem.getVideoUrl();
        videoView.setVideoPath(path);
        videoView.start();
        Map<String, Object> params = new HashMap<>();
        // The play record sends a rate of 0 and the current time formatted as "yyyy-MM-dd
        // HH:mm:ss".
        params.put("playRate", 0);
        params.put("playTime", DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        getP().playRecord(videoItem.getDetailId(), params);
        pbDuration.setProgress(0);
        // The duration is in seconds and is scaled to milliseconds to match getCurrentPosition: 15
        // s gives a maximum of 15000.
        pbDuration.setMax(videoItem.getDuration() * 1000);
        videoView.setOnPreparedListener(mp -> {
            //循环播放
            mp.setLooping(true);
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                int videoWidth = mp1.getVideoWidth();
                int videoHeight = mp1.getVideoHeight();
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int mWidth = metrics.widthPixels;
                if (videoHeight > 0 && videoWidth > 0) {
                    // Height equals screen width divided by the aspect ratio: a 720x1280 video on
                    // a 1080-wide screen has ratio 0.5625, giving 1920.
                    int mHeight = (int) (mWidth / ((float) videoWidth / (float) videoHeight));
                    videoView.getHolder().setFixedSize(mWidth, mHeight);
                    videoView.setMeasure(mWidth, mHeight);
                    videoView.requestLayout();
                }
            });
            // Starts only if the user has not paused since this page was selected, since pausing
            // makes ivCurPlay visible.
            if (ivCurPlay.getVisibility() == View.GONE) {
                mp.start();
                startProgress();
            }
            // After 200 ms the cover is hidden if playback is running and shown otherwise; either
            // way it becomes the cover that onPageRelease toggles.
            new Handler().postDelayed(() -> {
                if (videoView.isPlaying() && ivCover != null) {
                    ivCover.setVisibility(View.GONE);
                    ivCurCover = ivCover;
                } else {
                    if (ivCover != null) {
                        ivCover.setVisibility(View.VISIBLE);
                        ivCurCover = ivCover;
                    }
                }
            }, 200);
        });
    }


    /**
     * A background thread posts the position to the bar every 100 ms and ends as soon as playback
     * is paused or stops; playback-resume paths call this again.
     */
    private void startProgress() {
        new Thread() {
            @Override
            public void run() {
                while (videoView.isPlaying()) {
                    runOnUiThread(() -> {
                        pbDuration.setProgress(videoView.getCurrentPosition());
                    });
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    /**
     * A null item or an empty video URL triggers an error toast; otherwise the item is stamped
     * with the activity's id and added to the pager.
     */
    public void showData(SpiderShadowDetailModel detailModel) {
        if (detailModel == null || StringUtils.isEmpty(detailModel.getVideoUrl())) {
            toast(R.string.data_error);
            finishLoad();
        } else {
            detailModel.setId(id);
            adapter.addItem(detailModel);
        }
    }

    public void praiseSuccess() {
        adapter.handlePraise();
    }

    public void focusSuccess() {
        adapter.handleFocus();
    }

    public void showComment(List<SpiderShadowCommentModel> commentModels) {
        if (commentDialog != null) {
            commentDialog.showList(commentModels);
        } else {
            if (commentModels != null && commentModels.size() > 0) {
                for (int i = 0; i < commentModels.size(); i++) {
                    int pos = i;
                    // Items are staggered i*800 ms apart: 0, 800, 1600 ms and so on.
                    barrageHandler.postDelayed(() -> {
                        Danmaku danmaku = new Danmaku();
                        SpiderShadowCommentModel commentModel = commentModels.get(pos);
                        String commentText = getString(R.string.show_comment_barrage, commentModel.getNickName(), commentModel.getCommentContent());
                        SpannableString textSpannable = new SpannableString(commentText);
                        // Colours the first nickname-length-plus-one characters; a 3-character
                        // nickname colours indices 0 to 3.
                        textSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, commentModel.getNickName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        danmaku.text = textSpannable;
                        danmaku.mode = Danmaku.Mode.scroll;
                        danmaku.size = 40;
                        DanmakuManager.getInstance().send(danmaku);
                    }, i * 800);
                }
            }
        }
    }

    /**
     * Relies on the comment dialog having been created, since only the dialog can send a comment.
     */
    public void commentSuccess() {
        commentDialog.commentSuccess();
    }

    public void praiseCommentSuccess(long id) {
        commentDialog.praiseSuccess(id);
    }

}
