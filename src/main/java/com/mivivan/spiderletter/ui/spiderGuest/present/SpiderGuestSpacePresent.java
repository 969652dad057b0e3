/*
 * Drives SpiderGuestSpaceActivity: it loads a template, a member's user data, a paged space feed
 * and the type list, and it sends follow, add-type and delete requests. Each method builds one
 * request from Api.getService(), applies API error mapping, scheduling and lifecycle binding, and
 * subscribes with an AppApiSubscriber whose onFail and onNextProcessed call back into the view.
 * Two methods chain into others on success. handleFocusSpiderGuest re-runs spiderGuestUser for the
 * same member, and addType re-runs typeList(true), so in both cases the view gets fresh data from
 * the server.
 */
package com.mivivan.spiderletter.ui.spiderGuest.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpiderGuestSpaceModel;
import com.mivivan.spiderletter.model.SpiderGuestSpaceUserModel;
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestSpaceActivity;

import java.util.List;

public class SpiderGuestSpacePresent extends XPresent<SpiderGuestSpaceActivity> {
    public void templateInfo(long templateId) {
        // templateId is sent together with the literal 2. Neither callback touches the loading
        // dialog or finishLoad, so a failure only shows the NetError.
        Api.getService().templateInfo(templateId, 2)
                .compose(XApi.<BaseModel<TemplateModel>>getApiTransformer())
                .compose(XApi.<BaseModel<TemplateModel>>getScheduler())
                .compose(getV().<BaseModel<TemplateModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<TemplateModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<TemplateModel> model) {
                        getV().showTemplate(model.result);
                    }
                });
    }

    public void spiderGuestUser(Long memberId) {
        // This method also leaves the dialog alone. handleFocusSpiderGuest calls it after a
        // successful reply, by which point that method has already closed the dialog.
        Api.getService().spiderGuestSpaceUser(memberId)
                .compose(XApi.<BaseModel<SpiderGuestSpaceUserModel>>getApiTransformer())
                .compose(XApi.<BaseModel<SpiderGuestSpaceUserModel>>getScheduler())
                .compose(getV().<BaseModel<SpiderGuestSpaceUserModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<SpiderGuestSpaceUserModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<SpiderGuestSpaceUserModel> model) {
                        getV().showUser(model.result);
                    }
                });
    }

    public void spiderGuestSpace(Long memberId, int pageNumber) {
        // memberId, pageNumber and the literal 20 are passed in that order. finishLoad runs before
        // showList or showNetError, so the list's loading state ends on both paths.
        Api.getService().spiderGuestSpace(memberId, pageNumber, 20)
                .compose(XApi.<BaseModel<BasePageModel<SpiderGuestSpaceModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<SpiderGuestSpaceModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<SpiderGuestSpaceModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SpiderGuestSpaceModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SpiderGuestSpaceModel>> model) {
                        getV().finishLoad();
                        getV().showList(model.result);
                    }
                });
    }

    public void handleFocusSpiderGuest(long memberId) {
        Api.getService().handleFocusSpiderGuest(memberId)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    // The dialog is closed as soon as this reply arrives. The spiderGuestUser call
                    // that follows opens no dialog, so the reloaded user data reaches showUser
                    // without the dialog being shown again.
                    @Override
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        // memberId is a method parameter captured by the anonymous subscriber,
                        // which Java permits because it is effectively final. It is boxed to Long
                        // for spiderGuestUser.
                        spiderGuestUser(memberId);
                    }
                });
    }

    /**
     * isShow is captured and handed to showType along with the result. This lets each caller tell
     * the view how to treat the list, and addType passes true.
     */
    public void typeList(boolean isShow) {
        Api.getService().spiderGuestTypeList()
                .compose(XApi.<BaseModel<List<SpiderGuestTypeModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<SpiderGuestTypeModel>>>getScheduler())
                .compose(getV().<BaseModel<List<SpiderGuestTypeModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<SpiderGuestTypeModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<SpiderGuestTypeModel>> model) {
                        getV().closeLoadDialog();
                        getV().showType(model.result, isShow);
                    }
                });
    }

    public void addType(String typeName) {
        // The success path does not close the dialog itself. It calls typeList(true), whose own
        // callbacks close it, so the dialog stays up across both requests. If that reload fails,
        // typeList's onFail closes the dialog and shows its error instead.
        Api.getService().addSpiderGuestType(typeName)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        typeList(true);
                    }
                });
    }

    public void delete(long articleId) {
        // This uses the same deleteArticle endpoint as the other presenters. Here both paths close
        // the dialog, and success reports deleteSuccess rather than reloading.
        Api.getService().deleteArticle(articleId)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        getV().deleteSuccess();
                    }
                });
    }
}
