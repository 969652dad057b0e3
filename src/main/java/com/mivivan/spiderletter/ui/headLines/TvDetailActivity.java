/*
 * Shows one series: the "id" extra is sent to the presenter, which answers through showDetail with
 * the episodes, counts and poster. showDetail loads the first episode into the player, records a
 * play, fills the five-column episode grid and collects the series when it is not collected yet;
 * an episode tap plays it and records another play. Comments, sharing and scoring go through
 * dialogs whose callbacks call the presenter, and its results come back through the public success
 * methods. Jzvd static calls tie playback to the activity lifecycle and the back key.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.Jzvd;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.SeriesModel;
import com.mivivan.spiderletter.model.SpiderMovieDetailModel;
import com.mivivan.spiderletter.model.SpiderShadowCommentModel;
import com.mivivan.spiderletter.ui.adapter.EpisodeAdapter;
import com.mivivan.spiderletter.ui.chat.ChatActivity;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.headLines.present.TvDetailPresent;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.JzvdStdShowTitleAfterFullscreen;
import com.mivivan.spiderletter.widget.ShareDialog;
import com.mivivan.spiderletter.widget.SpiderShadowCommentDialog;
import com.mivivan.spiderletter.widget.TakeScoreDialog;

import io.rong.imlib.model.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvDetailActivity extends BaseReturnActivity<TvDetailPresent> {

    @BindView(R.id.jz_video_player)
    JzvdStdShowTitleAfterFullscreen mJzVideoPlayer;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_comment_new)
    TextView mTvCommentNew;
    @BindView(R.id.tv_score_num)
    TextView mTvScore;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private EpisodeAdapter mAdapter;

    private SpiderMovieDetailModel movieDetail;
    /**
     * Read from the intent with 0 when absent; it keys detail, comments, scoring and collection
     * requests.
     */
    private long id;

    /**
     * Created by comment(); showComment, commentSuccess and praiseCommentSuccess pass presenter
     * results into this dialog.
     */
    private SpiderShadowCommentDialog commentDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tv_detail;
    }

    @Override
    public TvDetailPresent newP() {
        return new TvDetailPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.tv_room);
        id = getIntent().getLongExtra("id", 0);
        // Sets the player to a 16:9 shape.
        mJzVideoPlayer.widthRatio = 16;
        mJzVideoPlayer.heightRatio = 9;

        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mRvList.setLayoutManager(manager);
        mAdapter = new EpisodeAdapter();
        // Episodes reach the adapter only in showDetail, which sets movieDetail first, so the
        // title lookup here has a model to read.
        mAdapter.setListener(position -> {
            SeriesModel seriesModel = mAdapter.getItem(position);
            mJzVideoPlayer.setUp(seriesModel.getVideoUrl(), movieDetail.getTitle(), 0);
            mJzVideoPlayer.startVideo();
            Map<String, Object> params = new HashMap<>();
            // A play record sends rate 0 and the current time formatted as year-month-day
            // hour:minute:second for the chosen episode's id.
            params.put("playRate", 0);
            params.put("playTime", DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            getP().playRecord(seriesModel.getId(), params);
        });
        mRvList.setAdapter(mAdapter);
        showLoadDialog();
        getP().detail(id);

        // A new message opens ChatActivity for that conversation, passing its target id and
        // conversation type name.
        setMsgListener(new BaseActivity.NewMsgListener() {
            @Override
            public void NewMsgCallback(Message msg) {
                Router.newIntent(context)
                        .putString("targetId", msg.getTargetId())
                        .putString("ConversationType", msg.getConversationType().getName())
                        .to(ChatActivity.class)
                        .launch();
            }
        });
    }

    @OnClick({R.id.tv_comment_num})
    public void comment() {
        commentDialog = SpiderShadowCommentDialog.showDialog(getSupportFragmentManager(), new SpiderShadowCommentDialog.OnCommentListener() {
            @Override
            public void requestData(int page) {
                showLoadDialog();
                getP().commentList(id);
            }

            @Override
            public void onComment(Map<String, Object> map) {
                showLoadDialog();
                getP().comment(id, map);
            }

            @Override
            public void onPraise(long id) {
                showLoadDialog();
                getP().handlePraiseComment(id);
            }
        });
    }

    @OnClick({R.id.tv_share})
    public void share() {
        ShareDialog.showDialog(getSupportFragmentManager(), false, true,
                false, type -> {
                    // Choosing a group opens SelectGroupActivity, and any other share type opens
                    // SelectFriendActivity; both receive the same type string and the loaded
                    // movieDetail.
                    if (type == ShareDialog.ShareType.SHARE_GROUP) {
                        Router.newIntent(context).to(SelectGroupActivity.class)
                                .putString("type", "sendSpiderDrama")
                                .putSerializable("data", movieDetail)
                                .launch();
                    } else {
                        Router.newIntent(context).to(SelectFriendActivity.class)
                                .putString("type", "sendSpiderDrama")
                                .putSerializable("data", movieDetail)
                                .launch();
                    }
                });
    }

    @OnClick({R.id.tv_score_num})
    public void score() {
        TakeScoreDialog.showDialog(getSupportFragmentManager(), score -> {
            showLoadDialog();
            Map<String, Object> params = new HashMap<>();
            params.put("score", score);
            // The score from the dialog is sent against the series id.
            getP().spiderMovieScore(id, params);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // Jzvd returns true when it handled Back itself, for example by leaving full screen, and
        // then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players once the activity is gone, so playback does not outlive the screen.
        Jzvd.releaseAllVideos();
    }

    private void collection(){
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", id);
        params.put("type", 4);
        // Asks the presenter to collect this series, using the object id and the fixed type 4.
        getP().collection(params);
    }

    public void showDetail(SpiderMovieDetailModel spiderMovieDetailModel) {
        if (spiderMovieDetailModel != null) {
            movieDetail = spiderMovieDetailModel;
            // With a null or empty episode list the player is not set up and no play is recorded.
            if (spiderMovieDetailModel.getList() != null && spiderMovieDetailModel.getList().size() > 0) {
                SeriesModel seriesModel = spiderMovieDetailModel.getList().get(0);
                mJzVideoPlayer.setUp(seriesModel.getVideoUrl(), spiderMovieDetailModel.getTitle(), 0);
                Map<String, Object> params = new HashMap<>();
                params.put("playRate", 0);
                params.put("playTime", DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                getP().playRecord(seriesModel.getId(), params);
            }
            mJzVideoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER);
            ImageUtil.showImageNoType(context, spiderMovieDetailModel.getVideoImageUrl(), mJzVideoPlayer.posterImageView);
            mTvCommentNum.setText(String.valueOf(spiderMovieDetailModel.getCommentNum()));
            // A score of 0 or below leaves the label with its layout text.
            if (spiderMovieDetailModel.getScore() > 0) {
                mTvScore.setText(String.valueOf(spiderMovieDetailModel.getScore()));
            }
            mAdapter.setData(spiderMovieDetailModel.getList());
            // Any value other than 1 triggers a collect request each time details load.
            if (movieDetail.getIsCollect() != 1) {
                //收藏
                collection();
            }
        }
    }

    public void scoreSuccess() {
        toast(R.string.score_success);
    }

    public void showComment(List<SpiderShadowCommentModel> commentList) {
        commentDialog.showList(commentList);
    }

    public void commentSuccess() {
        commentDialog.commentSuccess();
    }

    public void praiseCommentSuccess(long id){
        commentDialog.praiseSuccess(id);
    }

    public void collectionSuccess(){

    }

    @Override
    public boolean isShowNewMsgDialog() {
        return true;
    }

}
