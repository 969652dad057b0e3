/*
 * Presenter for a large card screen that loads one user's info by id, through the shared chain of
 * API transformer, scheduler and lifecycle binding. On both outcomes the loading dialog is closed
 * first. Then either the NetError goes to showNetError or the UserInfoModel result goes to
 * showUserInfo.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.home.MaxCardActivity;

public class MaxCardPresent extends XPresent<MaxCardActivity> {

    /**
     * This calls the same userInfo endpoint as ProfilePresent.userInfo, and differs only in the
     * view it reports to.
     */
    public void userInfo(long id) {
        Api.getService().userInfo(id).compose(XApi.<BaseModel<UserInfoModel>>getApiTransformer())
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
                        getV().showUserInfo(basePageModelBaseModel.result);
                    }
                });
    }
}
