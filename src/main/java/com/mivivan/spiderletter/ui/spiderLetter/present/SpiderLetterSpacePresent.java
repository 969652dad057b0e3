/*
 * Serves a user's space screen: it pages that user's circle posts, loads a template and the user's
 * profile, and deletes a post. Each request goes through the shared transformer, scheduler and
 * lifecycle chain, and results are sent to the SpiderLetterSpaceActivity from getV(). The list
 * call ends the loading state on both outcomes, the template and delete calls close the load
 * dialog first, and the profile call touches neither. No state is kept here; the activity supplies
 * the page number and ids.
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
import com.mivivan.spiderletter.model.TemplateModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderLetterSpaceActivity;

public class SpiderLetterSpacePresent extends XPresent<SpiderLetterSpaceActivity> {
    /**
     * Requests page page of posts for id with a fixed third argument of 20. finishLoad runs first
     * on both outcomes, so the loading state ends even after a failure.
     */
    public void list(long id, int page) {
        Api.getService().circleSpaceList(id, page, 20)
                .compose(XApi.<BaseModel<BasePageModel<CircleInfoModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<CircleInfoModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<CircleInfoModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<CircleInfoModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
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
     * Makes the same template request as the group presenter, but with a second argument of 1
     * instead of 5, and this version closes the load dialog on both outcomes.
     */
    public void templateInfo(final long templateId) {
        Api.getService().templateInfo(templateId, 1)
                .compose(XApi.<BaseModel<TemplateModel>>getApiTransformer())
                .compose(XApi.<BaseModel<TemplateModel>>getScheduler())
                .compose(getV().<BaseModel<TemplateModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<TemplateModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<TemplateModel> templateModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().showTemplate(templateModelBaseModel.result);
                    }
                });
    }

    /**
     * Loads the profile for userId and passes the payload to showUser. Failure only shows the
     * error, so no load dialog or loading state is cleared here.
     */
    public void userInfo(long userId) {
        Api.getService().userInfo(userId)
                .compose(XApi.<BaseModel<UserInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UserInfoModel>>getScheduler())
                .compose(getV().<BaseModel<UserInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UserInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UserInfoModel> userInfoModelBaseModel) {
                        getV().showUser(userInfoModelBaseModel.result);
                    }
                });

    }

    /**
     * Deletes the post by id and returns the same id through deleteSuccess. id is final so the
     * anonymous subscriber can capture it.
     */
    public void deleteSpiderLetter(final long id) {
        Api.getService().deleteCircleInfo(id)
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
                        getV().deleteSuccess(id);
                    }
                });

    }


}
