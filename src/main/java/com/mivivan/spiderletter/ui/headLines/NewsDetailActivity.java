/*
 * Shows one news video item using the id from the launching intent. initData requests the detail,
 * and showDetail fills the header, player, counters and recent-viewer list and stores the model
 * that the avatar, focus, like and share clicks read. Likes, follows and comments go through the
 * presenter, and the matching success methods update the stored model, the views or the comment
 * dialog. The dialog exists only after comment() has opened it, so showComment, commentSuccess and
 * praiseCommentSuccess rely on that order. Lifecycle and back-press hooks pass control to Jzvd's
 * shared player state.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jzvd.Jzvd;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.SeriesModel;
import com.mivivan.spiderletter.model.SpiderMovieDetailModel;
import com.mivivan.spiderletter.model.SpiderShadowCommentModel;
import com.mivivan.spiderletter.ui.adapter.IntoNewsAdapter;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.headLines.present.NewsDetailPresent;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.JzvdStdShowTitleAfterFullscreen;
import com.mivivan.spiderletter.widget.ShareDialog;
import com.mivivan.spiderletter.widget.SpiderShadowCommentDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDetailActivity extends BaseReturnActivity<NewsDetailPresent> {

    @BindView(R.id.tv_news_name)
    TextView tvNewsName;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.jz_video_player)
    JzvdStdShowTitleAfterFullscreen mJzVideoPlayer;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_comment_new)
    TextView mTvCommentNew;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_view_num)
    TextView mTvViewNum;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    @BindView(R.id.tv_comm_num)
    TextView mTvCommNum;

    /**
     * Item id taken from the intent and sent with the detail, like, comment and comment-list
     * requests.
     */
    private long id;
    private IntoNewsAdapter mAdapter;
    private SpiderShadowCommentDialog commentDialog;
    /**
     * Last model passed to showDetail; it is null until then and stays null if showDetail receives
     * null.
     */
    private SpiderMovieDetailModel detail;

    @Override
    public NewsDetailPresent newP() {
        return new NewsDetailPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.spider_news);

        // The fallback is the field's current value, which is 0 on first creation.
        id = getIntent().getLongExtra("id", id);

        mAdapter = new IntoNewsAdapter();
        mRvList.setAdapter(mAdapter);

        showLoadDialog();
        getP().detail(id);
    }

    @OnClick(R.id.iv_avatar)
    public void friend() {
        // Reads the member id from detail, so it expects showDetail to have stored a model first.
        Router.newIntent(context)
                .to(InformationActivity.class)
                .putLong("userId", detail.getMemberId())
                .launch();
    }

    @OnClick(R.id.tv_focus)
    public void focus() {
        showLoadDialog();
        getP().handleFocusSpiderShadow(detail.getMemberId());
    }

    @OnClick(R.id.tv_comment_num)
    public void comment() {
        // The returned dialog is kept so that the later result methods can pass lists and success
        // events to it.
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

            // Here id is the comment's id, which shadows the item id field.
            @Override
            public void onPraise(long id) {
                showLoadDialog();
                getP().handlePraiseComment(id);
            }
        });
    }

    @OnClick(R.id.tv_like)
    public void praise() {
        // Likes are ignored until the detail has arrived, because praiseSuccess updates the stored
        // model.
        if (detail == null) return;
        showLoadDialog();
        getP().handlePraise(id);
    }

    @OnClick(R.id.tv_share)
    public void share() {
        // Choosing group sharing opens the group picker and any other choice opens the friend
        // picker; both receive the same type tag and the whole detail model.
        ShareDialog.showDialog(getSupportFragmentManager(), false, true, false, type -> {
            if (type == ShareDialog.ShareType.SHARE_GROUP) {
                Router.newIntent(context)
                        .to(SelectGroupActivity.class)
                        .putString("type", "sendSpiderNews")
                        .putSerializable("data", detail)
                        .launch();
            } else {
                Router.newIntent(context)
                        .to(SelectFriendActivity.class)
                        .putString("type", "sendSpiderNews")
                        .putSerializable("data", detail)
                        .launch();
            }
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
        // If the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player Jzvd tracks once the activity is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    public void showDetail(SpiderMovieDetailModel data) {
        // detail is assigned before the null check, so a null result also clears any earlier
        // model.
        detail = data;
        if (data == null)
            return;

        tvNewsName.setText(data.getTitle());
        ImageUtil.showCircleAvatar(context, data.getAvatar(), mIvAvatar);
        mTvName.setText(data.getNickName());
        mTvTime.setText(data.getCreateTime());
        // A status of 1 hides the focus button; any other status shows it.
        mTvFocus.setVisibility(data.getStatus() == 1 ? View.GONE : View.VISIBLE);

        // Only the first series entry is played, and setting it up also sends a play record with
        // rate 0 and the current local time in the format yyyy-MM-dd HH:mm:ss.
        if (data.getList() != null && data.getList().size() > 0) {
            SeriesModel series = data.getList().get(0);
            mJzVideoPlayer.setUp(series.getVideoUrl(), data.getTitle(), 0);

            Map<String, Object> params = new HashMap<>();
            params.put("playRate", 0);
            params.put("playTime", DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            getP().playRecord(series.getId(), params);
        }

        mJzVideoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER);
        ImageUtil.showImageNoType(context, data.getVideoImageUrl(), mJzVideoPlayer.posterImageView);

        // The player is laid out at a 16:9 ratio.
        mJzVideoPlayer.widthRatio = 16;
        mJzVideoPlayer.heightRatio = 9;

        // The comment count is shown in two places: the comment button and mTvCommNum.
        mTvCommentNum.setText(String.valueOf(data.getCommentNum()));
        mTvLike.setText(String.valueOf(data.getLikeNum()));
        mTvLike.setSelected(data.getIsLike() == 1);

        mAdapter.setData(data.getMemberRecentlyPlay());

        mTvViewNum.setText(String.valueOf(data.getMemberRecentlyPlayCount()));
        mTvCommNum.setText(String.valueOf(data.getCommentNum()));
    }

    public void praiseSuccess() {
        // isLike flips between 0 and 1, and the count follows it. For example, with isLike 0 and 5
        // likes, one success gives isLike 1 and 6 likes, and the next returns to 0 and 5.
        detail.setIsLike(1 - detail.getIsLike());
        detail.setLikeNum(detail.getLikeNum() + ((detail.getIsLike() == 1) ? 1 : -1));
        mTvLike.setText(String.valueOf(detail.getLikeNum()));
        mTvLike.setSelected(detail.getIsLike() == 1);
    }

    public void showComment(List<SpiderShadowCommentModel> data) {
        commentDialog.showList(data);
    }

    public void commentSuccess() {
        commentDialog.commentSuccess();
    }

    public void praiseCommentSuccess(long id) {
        commentDialog.praiseSuccess(id);
    }

    /**
     * The id argument is not used; the focus button is simply hidden.
     */
    public void focusSuccess(long id) {
        mTvFocus.setVisibility(View.GONE);
    }
}
