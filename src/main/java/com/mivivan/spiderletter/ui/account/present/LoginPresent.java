/*
 * Submits the login screen's parameter map to the shared login endpoint and returns either a
 * NetError or the full login response to the activity.
 */
package com.mivivan.spiderletter.ui.account.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.LoginActivity;

import java.util.Map;

public class LoginPresent extends XPresent<LoginActivity> {

    public void login(Map<String,Object>map) {
        // getApiTransformer turns responses flagged as errors into NetError failures, and
        // getScheduler runs the call in the background and delivers on the main thread.
        // bindToLifecycle ends the subscription with the activity, so callbacks do not reach a
        // finished screen.
        Api.getService().login(map)
                .compose(XApi.<BaseModel<UserInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UserInfoModel>>getScheduler())
                .compose(getV().<BaseModel<UserInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UserInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UserInfoModel> login) {
                        getV().closeLoadDialog();
                        getV().loginSuccess(login);
                    }
                });
    }

}
