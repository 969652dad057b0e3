/*
 * Drives the network calls of VideoSpeechDetailActivity: loading a speech, praising it, paging its
 * comments, posting a comment and praising a comment. Each method issues one service request and
 * runs it through the shared error transformer, main-thread scheduler and lifecycle binding. It
 * then routes the outcome to one view callback, and every failure goes to showNetError. No state
 * is kept between calls, so the activity supplies the speech id, page position and comment body
 * each time.
 */
package com.mivivan.spiderletter.ui.speech.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpeechCommentModel;
import com.mivivan.spiderletter.model.SpeechModel;
import com.mivivan.spiderletter.ui.speech.VideoSpeechDetailActivity;

import java.util.Map;

public class VideoSpeechDetailPresent extends XPresent<VideoSpeechDetailActivity> {

    /**
     * 语音详情
     */
    public void detail(long id) {
        // The dialog is closed on both paths, so a failed load does not leave it showing. On
        // success the view receives data.result, the SpeechModel itself.
        Api.getService()
                .videoSpeechDetail(id)
                .compose(XApi.<BaseModel<SpeechModel>>getApiTransformer())
                .compose(XApi.<BaseModel<SpeechModel>>getScheduler())
                .compose(getV().<BaseModel<SpeechModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<SpeechModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<SpeechModel> data) {
                        getV().closeLoadDialog();
                        getV().showDetail(data.result);
                    }
                });
    }

    /**
     * 点赞
     */
    public void speechPraise(long id) {
        // praiseSuccess takes no argument here. The overload with an id is used by commentPraise,
        // which lets the view tell a speech praise from a comment praise.
        Api.getService()
                .speechPraise(id)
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
     * 获取评论列表
     */
    public void commentList(long id, int position) {
        // position is the first paging argument and 20 the second, fixed; the page model goes to
        // showList as received.
        Api.getService()
                .speechCommentList(id, position, 20)
                .compose(XApi.<BaseModel<BasePageModel<SpeechCommentModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<SpeechCommentModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<SpeechCommentModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SpeechCommentModel>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SpeechCommentModel>> data) {
                        getV().closeLoadDialog();
                        getV().showList(data.result);
                    }
                });
    }

    /**
     * 评论
     */
    public void comment(long id, Map<String, Object> map) {
        // The body map is sent alongside the speech id. On success only commentSuccess runs and
        // the load dialog is not closed here, while failure closes it before reporting.
        Api.getService()
                .videoSpeechComment(id, map)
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
     * 点赞
     */
    public void commentPraise(final long id) {
        // id is final because the anonymous subscriber captures it to report which comment was
        // praised; for example, praising comment 42 ends in praiseSuccess(42).
        Api.getService()
                .speechCommentPraise(id)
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
}
