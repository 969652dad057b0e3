/*
 * Logs the user in from the registration success screen. It sends the caller's parameter map to
 * the same login endpoint the login screens use and returns the outcome to the view.
 */
package com.mivivan.spiderletter.ui.account.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.RegisterSuccessActivity;

import java.util.Map;

public class RegisterSuccessPresent extends XPresent<RegisterSuccessActivity> {


    public void login(Map<String,Object>map) {
        Api.getService().login(map)
                .compose(XApi.<BaseModel<UserInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UserInfoModel>>getScheduler())
                .compose(getV().<BaseModel<UserInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UserInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both branches close the loading dialog first, so it is dismissed
                        // whatever the outcome before the error or data is shown.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UserInfoModel> loginData) {
                        getV().closeLoadDialog();
                        // The full response wrapper is passed on, and the view reads the user data
                        // from it.
                        getV().loginSuccess(loginData);
                    }
                });
    }

}
