/*
 * Presenter that drives every request of the detail screen: loading the entry, recording a play,
 * the praise and follow actions, loading and posting comments, and praising a single comment. Each
 * method starts one independent request through the same chain of API, scheduler and lifecycle
 * transformers and reports to SpiderShadowDetailActivity. The initial detail load ends with
 * finishLoad, while the user actions end with closeLoadDialog. Posting a comment does not reload
 * the list here; what happens next is left to the view's commentSuccess.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.SpiderShadowCommentModel;
import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowDetailActivity;

import java.util.List;
import java.util.Map;

public class SpiderShadowDetailPresent extends XPresent<SpiderShadowDetailActivity> {

    /**
     * Only the detail load uses finishLoad, and it does so on both outcomes. The result is handed
     * to showData as the server returned it, with no check here.
     */
    public void spiderShadowDetail(long id) {
        Api.getService()
                .spiderShadowDetail(id)
                .compose(XApi.<BaseModel<SpiderShadowDetailModel>>getApiTransformer())
                .compose(XApi.<BaseModel<SpiderShadowDetailModel>>getScheduler())
                .compose(getV().<BaseModel<SpiderShadowDetailModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<SpiderShadowDetailModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<SpiderShadowDetailModel> baseModel) {
                        // finishLoad runs before showData, matching the failure path, so the
                        // loading state ends whichever way the request completes.
                        getV().finishLoad();
                        getV().showData(baseModel.result);
                    }
                });
    }

    /**
     * Neither callback touches the view, so a play record is sent without any feedback, and a
     * failure is not shown to the user.
     */
    public void playRecord(long id, Map<String, Object> params) {
        Api.getService()
                .recordSpiderShadow(id, params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                    }
                });
    }

    /**
     * Success only signals praiseSuccess. The new praise state is not fetched again here, so the
     * view has to update its own display.
     */
    public void handlePraise(long id) {
        Api.getService()
                .handlePraiseSpiderShadow(id)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().praiseSuccess();
                    }
                });
    }

    /**
     * Takes the author's member id, not the entry id. Like handlePraise, it leaves updating the
     * follow display to focusSuccess.
     */
    public void handleFocus(long memberId) {
        Api.getService()
                .handleFocusSpiderShadow(memberId)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().focusSuccess();
                    }
                });
    }

    /**
     * The whole list arrives in one response with no page argument, and showComment gets the list
     * exactly as returned.
     */
    public void commentList(long id) {
        Api.getService()
                .spiderShadowCommentList(id)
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
                    public void onNextProcessed(BaseModel<List<SpiderShadowCommentModel>> baseModel) {
                        getV().closeLoadDialog();
                        getV().showComment(baseModel.result);
                    }
                });
    }

    /**
     * commentSuccess carries no data from the response, so showing the new comment is up to the
     * view, for example by calling commentList again.
     */
    public void comment(long id, Map<String, Object> params) {
        Api.getService()
                .spiderShadowComment(id, params)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().commentSuccess();
                    }
                });
    }

    /**
     * commentId is captured by the callback and handed back in praiseCommentSuccess. This lets the
     * view tell which comment to update when several praise requests are in flight.
     */
    public void handlePraiseComment(long commentId) {
        Api.getService()
                .handleSpiderShadowCommentPraise(commentId)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().praiseCommentSuccess(commentId);
                    }
                });
    }
}
