/*
 * Presenter for a friend information screen. It loads a friend's profile and sends delete,
 * handleBlack and friendChangeCommon requests for a friend id. Each request composes the API
 * transformer, the scheduler and the view's lifecycle binding before subscribing. The first three
 * close the loading dialog on both outcomes and report failures through showNetError.
 * friendChangeCommon touches no dialog and ignores failures, so only its success reaches the view.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.home.InformationActivity;

public class InformationPresent extends XPresent<InformationActivity> {

    /**
     * The UserInfoModel in result is handed to showData once the dialog is closed.
     */
    public void friendInfo(long id) {
        Api.getService().friendInfo(id).compose(XApi.<BaseModel<UserInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UserInfoModel>>getScheduler())
                .compose(getV().<BaseModel<UserInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UserInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UserInfoModel> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().showData(basePageModelBaseModel.result);
                    }
                });
    }

    /**
     * The response body is ignored, and deleteSuccess takes no argument, so the view must already
     * know which friend it is showing.
     */
    public void deleteFriend(long id) {
        Api.getService().deleteFriend(id).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().deleteSuccess();
                    }
                });
    }

    /**
     * Only the id is sent, with no flag for a target state. Success reports only handleSuccess,
     * with no data from the response.
     */
    public void handleBlack(long id) {
        Api.getService().handleBlack(id).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().handleSuccess();
                    }
                });
    }

    /**
     * isCommon is a long passed unchanged next to the id, with no range check here. The service
     * call decides what each value means.
     */
    public void friendChangeCommon(long id, long isCommon) {
        Api.getService().friendChangeCommon(id, isCommon).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    // The empty failure handler means a failed change gives no error message, no
                    // dialog change and no changeCommonSuccess call, so the view gets no signal at
                    // all.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().changeCommonSuccess();
                    }
                });
    }
}
