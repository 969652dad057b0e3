/*
 * Drives the TV detail screen: it loads detail and comments, records playback, adds a collection,
 * scores the series, posts comments and likes comments, reporting each outcome to
 * TvDetailActivity. Every method wraps one request in the same chain of framework transformer,
 * scheduler and lifecycle binding, then subscribes with an AppApiSubscriber. Apart from
 * playRecord, each failure closes the loading dialog and shows the NetError, and each success
 * closes the dialog and calls a matching view callback. Of these, only handlePraiseComment passes
 * one of its own arguments back to the view. No fields are kept, so all screen state lives in the
 * activity.
 */
package com.mivivan.spiderletter.ui.headLines.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.SpiderMovieDetailModel;
import com.mivivan.spiderletter.model.SpiderShadowCommentModel;
import com.mivivan.spiderletter.ui.headLines.TvDetailActivity;

import java.util.List;
import java.util.Map;

public class TvDetailPresent extends XPresent<TvDetailActivity> {

    /**
     * 获取详情的请求
     */
    public void detail(long newsId) {
        // This is the same spiderMovieDetail request as in NewsDetailPresent, delivered here to
        // TvDetailActivity.
        Api.getService().spiderMovieDetail(newsId)
                .compose(XApi.<BaseModel<SpiderMovieDetailModel>>getApiTransformer())
                .compose(XApi.<BaseModel<SpiderMovieDetailModel>>getScheduler())
                .compose(getV().<BaseModel<SpiderMovieDetailModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<SpiderMovieDetailModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed on both paths, so a dialog opened for this load
                        // always comes down once a response or an error arrives.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<SpiderMovieDetailModel> spiderMovieDetailModelBaseModel) {
                        getV().closeLoadDialog();
                        // The detail model is taken from result, and it is the only part of the
                        // response that the activity receives.
                        getV().showDetail(spiderMovieDetailModelBaseModel.result);
                    }
                });
    }

    /**
     * 播放记录请求
     */
    public void playRecord(long spiderShadowId, Map<String, Object> params) {
        // Recording playback is fire and forget: both callbacks are empty, so the outcome never
        // reaches the activity and no dialog is closed.
        Api.getService().recordSpiderShadow(spiderShadowId, params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    // An empty onFail drops a failed record without any message. The subscriber is
                    // still needed because subscribe is what starts the request.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                    }
                });

    }

    /**
     * 添加收藏
     */
    public void collection(Map<String, Object> params) {
        // No id parameter is taken, so whatever identifies the item to collect must already be in
        // params.
        Api.getService().addCollection(params)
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
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        // collectionSuccess receives nothing from the response body.
                        getV().collectionSuccess();
                    }
                });
    }

    /**
     * 评电视剧分
     *
     * @param spiderShadowId 电视剧id
     * @param params 请求参数
     */
    public void spiderMovieScore(long spiderShadowId, Map<String, Object> params) {
        // The series id and params are sent together, and scoreSuccess gets no data back from the
        // response.
        Api.getService().spiderMovieScore(spiderShadowId, params)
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
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        getV().scoreSuccess();
                    }
                });
    }

    /**
     * 获取电视剧评论
     *
     * @param spiderShadowId 电视剧id
     */
    public void commentList(long spiderShadowId) {
        // The comment list has no page parameter, so the whole list arrives in one response.
        Api.getService().spiderShadowCommentList(spiderShadowId)
                .compose(XApi.<BaseModel<List<SpiderShadowCommentModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<SpiderShadowCommentModel>>>getScheduler())
                .compose(getV().<BaseModel<List<SpiderShadowCommentModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<SpiderShadowCommentModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<SpiderShadowCommentModel>> listBaseModel) {
                        getV().closeLoadDialog();
                        // result holds the list of SpiderShadowCommentModel items, which may be
                        // empty.
                        getV().showComment(listBaseModel.result);
                    }
                });
    }


    /**
     * 发布评论
     *
     * @param spiderShadowId 电视剧id
     */
    public void comment(long spiderShadowId, Map<String, Object> params) {
        // The params map is sent as given together with the series id. commentSuccess passes
        // nothing from the response back to the activity.
        Api.getService().spiderShadowComment(spiderShadowId, params)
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
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        getV().commentSuccess();
                    }
                });
    }

    /**
     * 电视剧评论点赞
     *
     * @param commentId 评论id
     */
    public void handlePraiseComment(long commentId) {
        // commentId is captured by the anonymous subscriber, which compiles because the parameter
        // is never reassigned.
        Api.getService().handleSpiderShadowCommentPraise(commentId)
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
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        // The liked comment's id is handed back, so the activity can tell which
                        // comment the success belongs to when several likes overlap.
                        getV().praiseCommentSuccess(commentId);
                    }
                });
    }

}
