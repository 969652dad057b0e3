/*
 * Presenter for the main stage feed that loads the screen template, pages through the feed and
 * fetches unread messages. It also handles the read, delete, report and recommend actions. Every
 * request runs through the same API, scheduler and lifecycle transformer chain and reports back to
 * SpiderShadowStageActivity. Reading a message is a two-step flow: the read call must succeed
 * before goDetail navigates to the linked item. The feed and delete calls end with finishLoad,
 * while the other actions close the loading dialog.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpiderShadowModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UnReadMessageModel;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowStageActivity;

import java.util.List;
import java.util.Map;

public class SpiderShadowStagePresent extends XPresent<SpiderShadowStageActivity> {

    /**
     * Calls the same endpoint as the space screen's template load, but with the fixed second
     * argument 6 instead of 4. Errors are shown without closing any indicator.
     */
    public void templateInfo(long templateId) {
        Api.getService()
                .templateInfo(templateId, 6)
                .compose(XApi.<BaseModel<TemplateModel>>getApiTransformer())
                .compose(XApi.<BaseModel<TemplateModel>>getScheduler())
                .compose(getV().<BaseModel<TemplateModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<TemplateModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<TemplateModel> baseModel) {
                        getV().showTemplate(baseModel.result);
                    }
                });
    }

    /**
     * Pages are requested with the fixed second argument 20 and the page number chosen by the
     * view; the presenter keeps no paging state between calls.
     */
    public void list(int pageCode) {
        Api.getService()
                .spiderShadowList(pageCode, 20)
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<SpiderShadowModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SpiderShadowModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad runs before showNetError here and before showList on success,
                        // so the view's loading state ends on either path.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SpiderShadowModel>> baseModel) {
                        getV().finishLoad();
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * Sends the fixed arguments 0 and null. The list goes to showMessage exactly as returned, and
     * no loading indicator is touched on either path.
     */
    public void unReadMessageList() {
        Api.getService()
                .unReadMessageList(0, null)
                .compose(XApi.<BaseModel<List<UnReadMessageModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<UnReadMessageModel>>>getScheduler())
                .compose(getV().<BaseModel<List<UnReadMessageModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<UnReadMessageModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(final BaseModel<List<UnReadMessageModel>> baseModel) {
                        getV().showMessage(baseModel.result);
                    }
                });
    }

    /**
     * The parameters are final so the success callback can reuse businessType and businessId;
     * messageType is only sent to the server. Navigation happens only after the read is accepted,
     * so a failed read leaves the user on the stage with the error shown.
     */
    public void readMessage(final int messageType, final int businessType, final long businessId) {
        Api.getService()
                .readMessage(messageType, businessType, businessId)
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
                        getV().goDetail(businessType, businessId);
                    }
                });
    }

    /**
     * On failure this ends the list load with finishLoad rather than closing a dialog. On success
     * it only calls the view's refresh.
     */
    public void delete(long spiderShadowId) {
        Api.getService()
                .deleteSpiderShadow(spiderShadowId)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().refresh();
                    }
                });
    }

    /**
     * params is forwarded unchanged with the entry id, and reportSuccess receives nothing from the
     * response.
     */
    public void report(long spiderShadowId, Map<String, Object> params) {
        Api.getService()
                .spiderShadowReport(spiderShadowId, params)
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
                        getV().reportSuccess();
                    }
                });
    }

    /**
     * Takes only the entry id. As with report, success is signalled to the view without any
     * response data.
     */
    public void recommend(long spiderShadowId) {
        Api.getService()
                .spiderShadowRecommend(spiderShadowId)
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
                        getV().recommendSuccess();
                    }
                });
    }
}
