/*
 * Shows one article: title, author, rich-text content, counters, rewarding members, related
 * articles, suggested authors and a paged comment list. initData reads the article id from the
 * intent, wires the adapters and listeners, and calls requestData with page 1, which asks
 * ArticlePresent for the detail and the first comment page. The presenter answers through the
 * public show and Success methods. Those methods keep the loaded ArticleModel in article and flip
 * its like, collect and follow flags locally. Most actions show a loading dialog before calling
 * the presenter, and handlers that need the article return or toast while it is still null.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.ArticleCommentModel;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.ArticleRewardModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.model.HeadLinesModel;
import com.mivivan.spiderletter.ui.adapter.AppreciationAdapter;
import com.mivivan.spiderletter.ui.adapter.ArticleCommentAdapter;
import com.mivivan.spiderletter.ui.adapter.AuthorAdapter;
import com.mivivan.spiderletter.ui.adapter.HeadLineArticleAdapter;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.headLines.present.ArticlePresent;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.utils.DateUtil;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.ArticleCommentDialog;
import com.mivivan.spiderletter.widget.InputCommentDialog;
import com.mivivan.spiderletter.widget.ShareDialog;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleActivity extends BaseReturnRefreshActivity<ArticlePresent> {
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.rv_people)
    RecyclerView mRvPeople;
    @BindView(R.id.tv_space)
    TextView mTvSpace;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_appreciation_num)
    TextView mTvAppreciationNum;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.rv_author)
    RecyclerView mRvAuthor;
    @BindView(R.id.iv_more_author)
    ImageView mIvMoreAuthor;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.ll_more_author)
    LinearLayout mLlMoreAuthor;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_view_num)
    TextView mTvViewNum;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.ll_related)
    LinearLayout llRelated;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_like)
    TextView mTvLike;

    private HeadLineArticleAdapter adapter;
    private AuthorAdapter mAuthorAdapter;
    private AppreciationAdapter peopleAdapter;
    /**
     * Set by showDetail from a non-null detail response and null until then, so the click handlers
     * that read it check it first.
     */
    private ArticleModel article;
    /**
     * articleId comes from the "id" extra (0 if absent). currentUserId comes from shared
     * preferences and is compared with the author's member id to hide follow and collect on one's
     * own article.
     */
    private long articleId, currentUserId;
    /**
     * Holds the last opened reply dialog so that reply pages and comment likes can be passed on to
     * it. It stays null until some comment's replies are opened.
     */
    private ArticleCommentDialog commentDialog;

    private ArticleCommentAdapter mCommentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    public ArticlePresent newP() {
        return new ArticlePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The isHeadLine extra only changes the title here.
        if (getIntent().getBooleanExtra("isHeadLine", false)) {
            setNavTitle(R.string.header_lines);
        } else {
            setNavTitle(R.string.spider_letter_article);
        }

        articleId = getIntent().getLongExtra("id", 0);
        currentUserId = SharePreferenceUtil.getLong(context, "userId");

        // srlRefresh, recyclerView and page belong to the base class; this screen only supplies
        // the listeners and requestData.
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        // Rewarding members wrap into centred rows instead of one scrolling line.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.CENTER);
        mRvPeople.setLayoutManager(manager);
        peopleAdapter = new AppreciationAdapter();
        mRvPeople.setAdapter(peopleAdapter);
        mRvPeople.setNestedScrollingEnabled(false);

        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAuthor.setLayoutManager(manager1);
        mAuthorAdapter = new AuthorAdapter();
        // Following a suggested author passes true as the second argument, while the main follow
        // button passes false; what that flag changes is decided in ArticlePresent.
        mAuthorAdapter.setListener(position -> {
            showLoadDialog();
            getP().handleFocusSpiderGuest(mAuthorAdapter.getItem(position).getMemberId(), true);
        });
        mRvAuthor.setAdapter(mAuthorAdapter);
        mRvAuthor.setNestedScrollingEnabled(false);

        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HeadLineArticleAdapter();
        recyclerView.setAdapter(adapter);

        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new ArticleCommentAdapter();
        mCommentAdapter.setShowSign(true);
        mCommentAdapter.setListener(new ArticleCommentAdapter.OnCommentListener() {
            @Override
            public void onPraise(int position) {
                ArticleCommentModel comment = mCommentAdapter.getItem(position);
                showLoadDialog();
                getP().handlePraiseComment(comment.getId());

            }

            @Override
            public void onReply(int position) {
                ArticleCommentModel comment = mCommentAdapter.getItem(position);
                // A reply is sent as commentType 1 with parentId set to the tapped comment, unlike
                // a top-level comment, which uses type 0 and no parentId.
                InputCommentDialog.showDialog(getSupportFragmentManager(),
                        s -> {
                            showLoadDialog();
                            Map<String, Object> map = new HashMap<>();
                            map.put("commentContent", s);
                            map.put("commentType", 1);
                            map.put("parentId", comment.getId());
                            getP().comment(articleId, map);
                        });
            }

            @Override
            public void onLook(int position) {
                ArticleCommentModel comment = mCommentAdapter.getItem(position);
                // The dialog asks for reply pages through requestData, and its comments and likes
                // go through the same presenter calls as the main list. Keeping it in
                // commentDialog lets showReply and praiseSuccess(long) reach it.
                commentDialog = ArticleCommentDialog.showDialog(getSupportFragmentManager(),
                        comment, new ArticleCommentDialog.OnCommentListener() {
                            @Override
                            public void requestData(int page) {
                                showLoadDialog();
                                getP().replyCommentList(articleId, comment.getId(), page);
                            }

                            @Override
                            public void onComment(Map<String, Object> map) {
                                showLoadDialog();
                                getP().comment(articleId, map);
                            }

                            @Override
                            public void onPraise(long id) {
                                showLoadDialog();
                                getP().handlePraiseComment(id);
                            }
                        });
            }
        });
        mRvComment.setAdapter(mCommentAdapter);

        // The counters start at zero until showDetail and showReward fill them.
        mTvViewNum.setText(getString(R.string.show_look_num, 0));
        mTvCommentNum.setText(getString(R.string.show_comment_num, 0));
        mTvAppreciationNum.setText(getString(R.string.how_many_appreciation1, 0));

        // page is reset to 1 so that requestData also loads the article detail, not only comments.
        showLoadDialog();
        page = 1;
        requestData();
    }

    /**
     * The detail is fetched only for page 1: page 1 asks for detail plus commentList(articleId,
     * 1), while page 2 asks only for commentList(articleId, 2).
     */
    @Override
    protected void requestData() {
        if (page == 1) {
            getP().detail(articleId);
        }
        getP().commentList(articleId, page);
    }

    @OnClick(R.id.iv_avatar)
    public void information() {
        if (article == null) return;
        Router.newIntent(context)
                .to(InformationActivity.class)
                .putLong("userId", article.getMemberId())
                .putBoolean("isHeadLine", true)
                .launch();
    }

    @OnClick(R.id.tv_focus)
    public void focus(View view) {
        if (article != null) {
            showLoadDialog();
            getP().handleFocusSpiderGuest(article.getMemberId(), false);
        } else {
            toast(R.string.data_error);
        }
    }

    @OnClick(R.id.iv_more_author)
    public void moreAuthor() {
        // Toggles the suggested-author strip and swaps the arrow icon to match its new state.
        if (mLlMoreAuthor.getVisibility() == View.VISIBLE) {
            mLlMoreAuthor.setVisibility(View.GONE);
            mIvMoreAuthor.setImageResource(R.mipmap.ic_xiala);
        } else {
            mIvMoreAuthor.setImageResource(R.mipmap.ic_shangla);
            mLlMoreAuthor.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_appreciation)
    public void Appreciation() {
        Router.newIntent(this).to(AppreciateMoneyActivity.class).launch();
    }

    @OnClick(R.id.tv_like)
    public void zan() {
        if (article == null) return;
        showLoadDialog();
        getP().handlePraiseArticle(articleId);
    }

    @OnClick(R.id.tv_report)
    public void report() {
        // The report screen receives this article's id.
        Router.newIntent(this).to(ReportActivity.class).putLong("id", articleId).launch();
    }

    @OnClick(R.id.tv_space)
    public void space() {
        Router.newIntent(this).to(BountyActivity.class).launch();
    }

    @OnClick(R.id.iv_collection)
    public void collection() {
        if (article == null) return;
        showLoadDialog();
        // A nonzero collect id means the article is already collected, so the tap removes that
        // collection. Otherwise it adds one with objectId set to this article and type 0.
        if (article.getCollectId() != 0) {
            getP().deleteCollect(article.getCollectId());
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("objectId", articleId);
            map.put("type", 0);
            getP().collection(map);
        }
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // The chosen share type either runs the same collect toggle as the collect icon, posts the
        // article to a circle, or sends it to a friend picked on the next screen.
        ShareDialog.showDialog(getSupportFragmentManager(), false, false, true,
                type -> {
                    if (type == ShareDialog.ShareType.SHARE_COLLECT) {
                        collection();
                    } else if (type == ShareDialog.ShareType.SHARE_CIRCLE) {
                        Router.newIntent(context)
                                .to(SendSpiderLetterCircleActivity.class)
                                .putSerializable("data", article)
                                .launch();
                    } else {
                        Router.newIntent(context)
                                .to(SelectFriendActivity.class)
                                .putString("type", "sendSpiderArticle")
                                .putSerializable("data", article)
                                .launch();
                    }
                });
    }

    @OnClick(2131297588)
    public void comment() {
        InputCommentDialog.showDialog(getSupportFragmentManager(),
                s -> {
                    showLoadDialog();
                    Map<String, Object> map = new HashMap<>();
                    map.put("commentContent", s);
                    map.put("commentType", 0);
                    getP().comment(articleId, map);
                });
    }

    /**
     * A null model is ignored and any earlier article is kept. Otherwise the header, follow state,
     * counters and content are filled, and then related articles and suggested authors are
     * requested, both keyed on this article.
     */
    public void showDetail(ArticleModel articleModel) {
        if (articleModel != null) {
            this.article = articleModel;
            mTvTitle1.setText(article.getTitle());

            ImageUtil.showCircleAvatar(context, article.getAvatar(), mIvAvatar);
            mTvName.setText(article.getNickName());
            mTvIdentity.setText(article.getTypeName());
            mTvTime.setText(DateUtil.getShowDateToNow(article.getCreateTime()));

            // attentionStatus 1 means followed: the button reads as followed and the more-author
            // arrow ends visible. Any other value hides both the arrow and the author strip.
            if (article.getAttentionStatus() == 1) {
                mTvFocus.setText(R.string.focused);
                mTvFocus.setBackgroundResource(R.drawable.btn_4db4d4_bg_r14);
                mIvMoreAuthor.setVisibility(View.GONE);
                mIvMoreAuthor.setVisibility(View.VISIBLE);
            } else {
                mTvFocus.setText(R.string.focus);
                mTvFocus.setBackgroundResource(R.drawable.btn_theme_bg_r14);
                mIvMoreAuthor.setVisibility(View.GONE);
                mLlMoreAuthor.setVisibility(View.GONE);
            }
            // The follow button is hidden when the viewer is the author.
            mTvFocus.setVisibility(currentUserId == this.article.getMemberId() ? View.GONE : View.VISIBLE);

            // The arrow stays visible only if the follow button is, so on one's own article it is
            // hidden as well.
            if(mIvMoreAuthor.getVisibility() == View.VISIBLE){
                mIvMoreAuthor.setVisibility(mTvFocus.getVisibility());
            }

            mIvCollection.setVisibility(currentUserId == this.article.getMemberId() ? View.GONE : View.VISIBLE);

            RichText.from(articleModel.getContent()).into(mTvContent);

            mTvViewNum.setText(getString(R.string.show_look_num, article.getReadNum()));
            mTvCommentNum.setText(getString(R.string.show_comment_num, article.getCommentNum()));
            mTvLike.setText(String.valueOf(article.getLikeNum()));
            // isLike and isCollect use 1 for set; any other value shows as unset.
            mTvLike.setSelected(article.getIsLike() == 1);
            mIvCollection.setSelected(article.getIsCollect() == 1);

            getP().recommendRelateArticle(this.article.getId(), this.article.getKeyWord(), this.article.getTypeId());

            refreshRelateAuth();
        }
    }

    /**
     * Requests authors that match the article's area code and blog type. It reads article, so it
     * depends on the detail having loaded.
     */
    public void refreshRelateAuth() {
        getP().recommendRelateAuthor(article.getAuthorAreaCode(), article.getSpiderBlogType());
    }

    /**
     * Flips the like locally instead of reloading. isLike goes to 1 - isLike and likeNum moves by
     * one the same way: isLike 0 with likeNum 7 becomes isLike 1 with 8, and a second success
     * gives back 0 and 7.
     */
    public void praiseSuccess() {
        article.setIsLike(1 - article.getIsLike());
        article.setLikeNum(article.getLikeNum() + (article.getIsLike() == 1 ? 1 : -1));
        mTvLike.setSelected(article.getIsLike() == 1);
        mTvLike.setText(String.valueOf(article.getLikeNum()));
    }

    /**
     * A comment like is applied to the main list and, once a reply dialog has been opened, to that
     * dialog too, since the same comment id can be shown in either.
     */
    public void praiseSuccess(long commentId) {
        mCommentAdapter.praiseById(commentId);
        if (commentDialog != null) {
            commentDialog.praiseSuccess(commentId);
        }
    }

    /**
     * The link to more rewarders shows only when more than eight members rewarded: 9 shows it, 8
     * hides it. The members row hides when the adapter ends up empty.
     */
    public void showReward(ArticleRewardModel articleRewardModel) {
        mTvAppreciationNum.setText(getString(R.string.how_many_appreciation1, articleRewardModel.getRewardMemberCount()));
        mTvSpace.setVisibility(articleRewardModel.getRewardMemberCount() > 8 ? View.VISIBLE : View.GONE);
        peopleAdapter.setData(articleRewardModel.getMemberInfos());
        llPeople.setVisibility(peopleAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    public void showComment(BasePageModel<ArticleCommentModel> mode) {
        // Page 1 replaces the list, and later pages are appended to it.
        if (page == 1) {
            mCommentAdapter.setData(mode.getRecords());
        } else {
            mCommentAdapter.appendData(mode.getRecords());
        }

        // Loading more stops with the no-more-data state once every comment is held; the base
        // advances page for each load-more.
        if (mCommentAdapter.getItemCount() >= mode.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Restarts at page 1 and reloads only the comment list, not the detail, so the new comment
     * appears but the header's comment count is not refreshed here.
     */
    public void commentSuccess() {
        page = 1;
        getP().commentList(articleId, page);
    }

    /**
     * Reloads the detail so that the server's copy, including the collectId that collection()
     * checks, replaces article when it arrives. Meanwhile isCollect is flipped locally so the
     * toast and icon respond at once: the new value 1 gives the collect toast and 0 the cancel
     * toast.
     */
    public void collectionSuccess() {
        getP().detail(articleId);
        if(article == null)return;
        article.setIsCollect(1 - article.getIsCollect());
        if(article.getIsCollect() == 1){
            toast(R.string.collect_success);
        }else{
            toast(R.string.cancel_success);
        }
        mIvCollection.setSelected(article.getIsCollect() == 1);
    }

    public void showReply(BasePageModel<ArticleCommentModel> mode) {
        // Reply pages go straight to the dialog that asked for them.
        commentDialog.showList(mode);
    }

    /**
     * Flips attentionStatus between 0 and 1 and redraws the follow button and the arrow the same
     * way showDetail does.
     */
    public void focusSuccess() {
        article.setAttentionStatus(1 - article.getAttentionStatus());

        if (article.getAttentionStatus() == 1) {
            mTvFocus.setText(R.string.focused);
            mTvFocus.setBackgroundResource(R.drawable.btn_4db4d4_bg_r14);
            mIvMoreAuthor.setVisibility(View.GONE);
            mIvMoreAuthor.setVisibility(View.VISIBLE);
        } else {
            mTvFocus.setText(R.string.focus);
            mTvFocus.setBackgroundResource(R.drawable.btn_theme_bg_r14);
            mIvMoreAuthor.setVisibility(View.GONE);
            mLlMoreAuthor.setVisibility(View.GONE);
        }
    }

    public void showRecommendArticle(List<HeadLinesModel> list) {
        // The related section is hidden when no related articles come back.
        adapter.setData(list);
        llRelated.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void showRecommendAuthor(List<FriendModel> list) {
        mAuthorAdapter.setData(list);
    }
}
