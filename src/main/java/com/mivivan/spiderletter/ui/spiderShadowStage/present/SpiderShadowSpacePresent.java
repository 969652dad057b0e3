/*
 * Presenter for a member's space screen that loads a template, the member's header data and a
 * paged list of that member's entries. It also handles the follow and delete actions. All requests
 * go through the shared API, scheduler and lifecycle chain and report to
 * SpiderShadowSpaceActivity. Following is confirmed by refetching the member header with
 * spiderShadowUser rather than updating it locally, and deleting an entry triggers the view's
 * refresh. The list load ends with finishLoad, while the actions close the loading dialog.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpiderShadowSpaceModel;
import com.mivivan.spiderletter.model.SpiderShadowSpaceUserModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowSpaceActivity;

public class SpiderShadowSpacePresent extends XPresent<SpiderShadowSpaceActivity> {
    /**
     * The fixed second argument 4 is sent with every template request from this screen; the stage
     * presenter sends 6 to the same endpoint. A failure only shows the error, because no loading
     * indicator is closed here.
     */
    public void templateInfo(long templateId) {
        Api.getService()
                .templateInfo(templateId, 4)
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
     * currentMemberId is a boxed Long, so a null reaches the service call unchanged.
     * handleFocusSpiderShadow also calls this method, passing its long memberId, which is
     * autoboxed.
     */
    public void spiderShadowUser(Long currentMemberId) {
        Api.getService()
                .spiderShadowSpaceUser(currentMemberId)
                .compose(XApi.<BaseModel<SpiderShadowSpaceUserModel>>getApiTransformer())
                .compose(XApi.<BaseModel<SpiderShadowSpaceUserModel>>getScheduler())
                .compose(getV().<BaseModel<SpiderShadowSpaceUserModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<SpiderShadowSpaceUserModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<SpiderShadowSpaceUserModel> baseModel) {
                        getV().showUser(baseModel.result);
                    }
                });
    }

    /**
     * pageCode is sent as given, together with the fixed third argument 20, and the whole page
     * model goes to showList. The presenter keeps no page counter, so the view must pass the page
     * number it wants.
     */
    public void spiderShadowSpace(Long currentMemberId, int pageCode) {
        Api.getService()
                .spiderShadowSpaceList(currentMemberId, pageCode, 20)
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowSpaceModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowSpaceModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<SpiderShadowSpaceModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SpiderShadowSpaceModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SpiderShadowSpaceModel>> baseModel) {
                        getV().finishLoad();
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * Uses the same follow endpoint as the detail presenter, but on success it reloads the header
     * for memberId instead of signalling the view. As a result, the follow state shown on screen
     * comes from the server.
     */
    public void handleFocusSpiderShadow(long memberId) {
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
                        spiderShadowUser(memberId);
                    }
                });
    }

    /**
     * A failure closes the loading dialog and shows the error, while success only calls the view's
     * refresh.
     */
    public void delete(long id) {
        Api.getService()
                .deleteSpiderShadow(id)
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
                        getV().refresh();
                    }
                });
    }
}
