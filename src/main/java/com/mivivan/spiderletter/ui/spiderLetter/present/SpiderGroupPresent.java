/*
 * Drives the group screen's network calls: each public method sends one request through the shared
 * Api service and reports the outcome to the SpiderGroupActivity obtained through getV(). Every
 * request goes through the same chain of API transformer, scheduler and the activity's lifecycle
 * binding, and then a subscriber maps failure to showNetError and success to one view callback.
 * The read, delete, praise and comment calls close the load dialog first on both outcomes, and the
 * list call ends the loading state first; the template and unread message calls touch neither. No
 * state is held between calls, and ids the callbacks need are captured as final parameters.
 */
package com.mivivan.spiderletter.ui.spiderLetter.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.CirclePraiseModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UnReadMessageModel;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderGroupActivity;

import java.util.List;
import java.util.Map;

public class SpiderGroupPresent extends XPresent<SpiderGroupActivity> {

    /**
     * Fetches the template for id with a fixed second argument of 5 and hands the result's payload
     * to showTemplate. A failure only shows the error, with no dialog or loading state to clear.
     */
    public void templateInfo(long id) {
        // bindToLifecycle is applied last so the subscription is tied to the activity; once that
        // lifecycle ends, the stream stops and no result reaches a destroyed view.
        Api.getService().templateInfo(id, 5)
                .compose(XApi.<BaseModel<TemplateModel>>getApiTransformer())
                .compose(XApi.<BaseModel<TemplateModel>>getScheduler())
                .compose(getV().<BaseModel<TemplateModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<TemplateModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<TemplateModel> templateModelBaseModel) {
                        getV().showTemplate(templateModelBaseModel.result);
                    }
                });
    }


    /**
     * Loads one page of circle posts using the caller's query map unchanged.
     */
    public void circleInfoList(Map<String, Object> options) {
        Api.getService().circleInfoList(options)
                .compose(XApi.<BaseModel<BasePageModel<CircleInfoModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<CircleInfoModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<CircleInfoModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<CircleInfoModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad runs before anything else on both outcomes, so the loading
                        // state ends even when the request fails.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<CircleInfoModel>> basePageModelBaseModel) {
                        getV().finishLoad();
                        getV().showList(basePageModelBaseModel.result);
                    }
                });

    }

    /**
     * Requests unread messages with fixed arguments 1 and 3 and passes the list payload to
     * showMessage. Neither path closes a load dialog.
     */
    public void unReadMessageList() {

        Api.getService().unReadMessageList(1, 3)
                .compose(XApi.<BaseModel<List<UnReadMessageModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<UnReadMessageModel>>>getScheduler())
                .compose(getV().<BaseModel<List<UnReadMessageModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<UnReadMessageModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<UnReadMessageModel>> listBaseModel) {
                        getV().showMessage(listBaseModel.result);
                    }
                });
    }

    /**
     * Marks message id of the given type as read, then on success opens the detail for circleId.
     * circleId is final so the anonymous subscriber can still use it when the response arrives.
     */
    public void readMessage(int id, int type, final long circleId) {
        Api.getService().readMessage(id, type, circleId)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed before the error is shown, so it never stays open
                        // over the error or over the next screen.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        getV().goDetail(circleId);
                    }
                });

    }

    /**
     * Deletes the post and, on success, reports the same circleId back through deleteSuccess,
     * because nothing in the response body is used.
     */
    public void deleteCircleInfo(final long circleId) {
        Api.getService().deleteCircleInfo(circleId)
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
                        getV().deleteSuccess(circleId);
                    }
                });

    }


    /**
     * Sends a praise for circleId. On success both the id and the returned praise list go to
     * praiseSuccess, so the view receives the server's list rather than building one locally.
     */
    public void circlePraise(final long circleId) {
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
                        getV().praiseSuccess(circleId, listBaseModel.result);
                    }
                });
    }

    /**
     * Posts a comment with the caller's params. commentSuccess receives no id and no response
     * data, so the view has to keep track of which post it was.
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
     * Deletes commentId. position and commentId are final and go unchanged to
     * deleteCommentSuccess, so the view gets back exactly the values it passed in.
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
