/*
 * Drives the news detail screen: it loads a detail record and its comment list, records playback,
 * and sends likes, comments, comment likes and follows, reporting each outcome to
 * NewsDetailActivity. Every method wraps one request in the same chain of framework transformer,
 * scheduler and lifecycle binding, then subscribes with an AppApiSubscriber. Apart from
 * playRecord, each failure closes the loading dialog and shows the NetError, and each success
 * closes the dialog and calls a matching view callback. No fields are kept, so all screen state
 * lives in the activity, which also decides when to ask for data again.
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
import com.mivivan.spiderletter.ui.headLines.NewsDetailActivity;

import java.util.List;
import java.util.Map;

public class NewsDetailPresent extends XPresent<NewsDetailActivity> {

    /**
     * 请求列表详情的数据
     */
    public void detail(long newsId) {
        // The id passed in goes straight to spiderMovieDetail. Binding to the activity's lifecycle
        // ends the subscription once that lifecycle ends, so the callbacks below are not meant to
        // run after the activity is gone.
        Api.getService().spiderMovieDetail(newsId)
                .compose(XApi.<BaseModel<SpiderMovieDetailModel>>getApiTransformer())
                .compose(XApi.<BaseModel<SpiderMovieDetailModel>>getScheduler())
                .compose(getV().<BaseModel<SpiderMovieDetailModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<SpiderMovieDetailModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed on both paths, so a dialog shown for this request
                        // is taken down whether the request fails or succeeds.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<SpiderMovieDetailModel> spiderMovieDetailModelBaseModel) {
                        getV().closeLoadDialog();
                        // The detail model is carried in result, and it is the only part of the
                        // response that the activity receives.
                        getV().showDetail(spiderMovieDetailModelBaseModel.result);
                    }
                });
    }

    /**
     * 播放记录请求
     */
    public void playRecord(long spiderShadowId, Map<String, Object> params) {
        // Recording playback is fire and forget. Both callbacks are empty, so neither a failure
        // nor a success reaches the activity, and no loading dialog is closed here.
        Api.getService().recordSpiderShadow(spiderShadowId, params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    // onFail is overridden with an empty body, so a failed record is dropped
                    // without any message. A subscriber is still passed because subscribe is what
                    // starts the request.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                    }
                });

    }

    /**
     * 点赞电视剧
     *
     * @param spiderShadowId 电视剧id
     */
    public void handlePraise(long spiderShadowId) {
        // Only the series id is sent. praiseSuccess carries no data from the response, so any
        // change on screen after a like is left to the activity.
        Api.getService().handlePraiseSpiderShadow(spiderShadowId)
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
                        getV().praiseSuccess();
                    }
                });
    }

    /**
     * 获取电视剧评论
     * @param spiderShadowId 电视剧id
     */
    public void commentList(long spiderShadowId){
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
                        // The id that was liked is handed back, so the activity can tell which
                        // comment the success belongs to even when several likes are in flight at
                        // once.
                        getV().praiseCommentSuccess(commentId);
                    }
                });
    }

    /**
     * 关注用户
     *
     * @param memberId
     * 用户id
     */
    public void handleFocusSpiderShadow(long memberId) {
        // The member id is the only value sent with this request, and it is captured in the same
        // way as commentId above.
        Api.getService().handleFocusSpiderShadow(memberId)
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
                        // memberId is passed back so that the activity knows which user the follow
                        // succeeded for.
                        getV().focusSuccess(memberId);
                    }
                });
    }
}
