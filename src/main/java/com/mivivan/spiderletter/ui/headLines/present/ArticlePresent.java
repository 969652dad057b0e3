/*
 * Drives the article screen's network calls. Each public method sends one request through
 * Api.getService() and passes the observable through the XDroidMvp API transformer, the scheduler
 * transformer and the view's lifecycle binding. It then subscribes an AppApiSubscriber whose two
 * callbacks report back to the ArticleActivity returned by getV(). No state is kept between calls,
 * so the methods can be called in any order and their results arrive independently. Reads hand
 * data.result to a show method, writes signal a success callback, and failures always go to
 * showNetError, usually after the view's loading indicator or dialog is ended.
 */
package com.mivivan.spiderletter.ui.headLines.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ArticleCommentModel;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.ArticleRewardModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.model.HeadLinesModel;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;

import java.util.List;
import java.util.Map;

/**
 * Presenter bound to ArticleActivity. getV() is called again inside each callback, so it returns
 * the view as it stands when the response arrives. bindToLifecycle on that view ties each
 * subscription to the activity's lifecycle.
 */
public class ArticlePresent extends XPresent<ArticleActivity> {

    /**
     * Loads one article by id. Both outcomes call finishLoad first, so the loading state ends
     * whether the request succeeds or fails. Then showDetail receives the ArticleModel from
     * data.result, or showNetError receives the error.
     */
    public void detail(long mainId) {
        // Every method in these presenters applies the three compose steps in the same order:
        // response transformer, then scheduling, then the lifecycle binding last, so the binding
        // covers the finished chain.
        Api.getService().articleDetail(mainId)
                .compose(XApi.<BaseModel<ArticleModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ArticleModel>>getScheduler())
                .compose(getV().<BaseModel<ArticleModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ArticleModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ArticleModel> data) {
                        getV().finishLoad();
                        getV().showDetail(data.result);
                    }
                });
    }

    /**
     * Fetches the people who rewarded the article, sending the fixed value 8 as the second
     * argument on every call. It follows the same finishLoad-then-show pattern as detail, with the
     * result going to showReward.
     */
    public void articleRewardPeople(long mainId){
        Api.getService().articleRewardPeople(mainId,8)
                .compose(XApi.<BaseModel<ArticleRewardModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ArticleRewardModel>>getScheduler())
                .compose(getV().<BaseModel<ArticleRewardModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ArticleRewardModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ArticleRewardModel> data) {
                        getV().finishLoad();
                        getV().showReward(data.result);
                    }
                });
    }

    /**
     * Requests related articles for a news id, type string and author id, with a fixed leading
     * argument of 3. Neither callback calls finishLoad, so this request does not end the view's
     * loading state. The result list is passed to showRecommendArticle unchecked, so an empty or
     * null result reaches the view as is.
     */
    public void recommendRelateArticle(long newsId, String typeStr,long authorId) {
        Api.getService().recommendRelateArticle(3,newsId, typeStr,authorId)
                .compose(XApi.<BaseModel<List<HeadLinesModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<HeadLinesModel>>>getScheduler())
                .compose(getV().<BaseModel<List<HeadLinesModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<HeadLinesModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<HeadLinesModel>> data) {
                        getV().showRecommendArticle(data.result);
                    }
                });
    }

    /**
     * Same shape as recommendRelateArticle but for authors, keyed by a user code and a type string
     * with a fixed leading 20. Results go to showRecommendAuthor and errors only to showNetError,
     * with no loading state touched.
     */
    public void recommendRelateAuthor(String spiderUserCode, String typeStr) {
        Api.getService().recommendRelateAuthor(20,spiderUserCode, typeStr)
                .compose(XApi.<BaseModel<List<FriendModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<FriendModel>>>getScheduler())
                .compose(getV().<BaseModel<List<FriendModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<FriendModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<FriendModel>> data) {
                        getV().showRecommendAuthor(data.result);
                    }
                });
    }

    /**
     * Loads one page of top-level comments for the caller's pageNo. The whole BasePageModel is
     * passed to showComment, not just its items, and finishLoad runs on both paths.
     */
    public void commentList(long mainId,int pageNo) {
        Api.getService().articleCommentList(mainId,pageNo, 20)
                .compose(XApi.<BaseModel<BasePageModel<ArticleCommentModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<ArticleCommentModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<ArticleCommentModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<ArticleCommentModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<ArticleCommentModel>> data) {
                        getV().finishLoad();
                        getV().showComment(data.result);
                    }
                });
    }

    /**
     * Sends a follow request for guestId. The relate flag is never sent to the server; it only
     * selects which view callback runs on success.
     */
    public void handleFocusSpiderGuest(long guestId,boolean relate) {
        Api.getService().handleFocusSpiderGuest(guestId)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().closeLoadDialog();
                        // With relate true the view is asked to refreshRelateAuth, otherwise to
                        // focusSuccess. In both cases the load dialog is closed first.
                        if (relate){
                            getV().refreshRelateAuth();
                        }else {
                            getV().focusSuccess();
                        }
                    }
                });
    }

    /**
     * Praises the article itself. Success calls the no-argument praiseSuccess, which differs from
     * the praiseSuccess(id) overload that handlePraiseComment uses for comments.
     */
    public void handlePraiseArticle(long articleId) {
        Api.getService().articlePraise(articleId)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().closeLoadDialog();
                        getV().praiseSuccess();
                    }
                });
    }

    /**
     * Posts a comment whose fields come from the caller's map. On success only commentSuccess is
     * called; closeLoadDialog appears only in the failure path.
     */
    public void comment(long mainId, Map<String, Object> map) {
        Api.getService().articleComment(mainId,map)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().commentSuccess();
                    }
                });
    }

    /**
     * Loads one page of replies under commentId within article mainId. Unlike commentList it
     * closes the load dialog instead of calling finishLoad, and it delivers the page to showReply.
     */
    public void replyCommentList(long mainId,long commentId, int pageNo) {
        Api.getService().articleReplyList(mainId,commentId,pageNo,20)
                .compose(XApi.<BaseModel<BasePageModel<ArticleCommentModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<ArticleCommentModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<ArticleCommentModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<ArticleCommentModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<ArticleCommentModel>> data) {
                        getV().closeLoadDialog();
                        getV().showReply(data.result);
                    }
                });
    }

    /**
     * Praises a single comment. The id is captured by the anonymous subscriber, since it is
     * effectively final, and echoed back through praiseSuccess(id) so the view learns which
     * comment the result belongs to.
     */
    public void handlePraiseComment(long id) {
        Api.getService().handleArticleCommentPraise(id)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().closeLoadDialog();
                        getV().praiseSuccess(id);
                    }
                });
    }

    /**
     * Adds a collection entry described by the map. This method and deleteCollect both report
     * success through the same collectionSuccess callback, so the callback alone does not tell the
     * view whether an add or a delete finished.
     */
    public void collection(Map<String, Object> map) {
        Api.getService().addCollection(map)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().closeLoadDialog();
                        getV().collectionSuccess();
                    }
                });
    }

    /**
     * Removes the collection entry with collectionId. Apart from the endpoint and its argument, it
     * matches collection step for step.
     */
    public void deleteCollect(long collectionId) {
        Api.getService().deleteCollection(collectionId)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().closeLoadDialog();
                        getV().collectionSuccess();
                    }
                });
    }
}
