/*
 * Runs the detail screen's requests for a single circle post and reports each result to the
 * SpiderLetterDetailActivity through getV(). Each method builds the same chain of API transformer,
 * scheduler and lifecycle binding, then maps failure to showNetError and success to one view
 * callback that carries either the response payload or the ids the method was called with. Loading
 * the detail ends the loading state on both outcomes, while the delete, praise and comment calls
 * close the load dialog first. Unlike the group presenter, the delete and praise success callbacks
 * here take no post id.
 */
package com.mivivan.spiderletter.ui.spiderLetter.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderLetterDetailActivity;

import java.util.List;
import java.util.Map;

public class SpiderLetterDetailPresent extends XPresent<SpiderLetterDetailActivity> {

    /**
     * Fetches post id. finishLoad runs before showData or showNetError, so the loading state ends
     * whatever the outcome.
     */
    public void circleDetail(long id) {
        Api.getService().circleDetail(id)
                .compose(XApi.<BaseModel<CircleInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<CircleInfoModel>>getScheduler())
                .compose(getV().<BaseModel<CircleInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<CircleInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<CircleInfoModel> circleInfoModelBaseModel) {
                        getV().finishLoad();
                        getV().showData(circleInfoModelBaseModel.result);
                    }
                });


    }

    /**
     * circleId is not used in the callback, so deleteSuccess is called with no arguments.
     */
    public void deleteCircleInfo(long circleId) {
        Api.getService().deleteCircleInfo(circleId)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Closing the dialog before showing the error keeps it from staying on
                        // screen over the error.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        getV().deleteSuccess();
                    }
                });

    }


    /**
     * On success only the returned praise list is passed on; the post id stays with the caller.
     */
    public void circlePraise(long circleId) {
        Api.getService().circlePraise(circleId)
                .compose(XApi.<BaseModel<List<CirclePraiseModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<CirclePraiseModel>>>getScheduler())
                .compose(getV().<BaseModel<List<CirclePraiseModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<CirclePraiseModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<CirclePraiseModel>> listBaseModel) {
                        getV().closeLoadDialog();
                        getV().praiseSuccess(listBaseModel.result);
                    }
                });
    }

    /**
     * Makes the same request as the group screen's comment call. On success commentSuccess is
     * called with no data.
     */
    public void circleComment(long circleId, Map<String, Object> params) {
        Api.getService().circleComment(circleId, params)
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
     * position and commentId are captured so deleteCommentSuccess receives exactly the values
     * given to this call.
     */
    public void deleteComment(final int position, final long commentId) {
        Api.getService().deleteCircleComment(commentId)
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
                        getV().deleteCommentSuccess(position, commentId);
                    }
                });
    }
}
