/*
 * Sends a scan-code login request built from a status string and a time value. It then hands
 * either the NetError or the full response back to its login view, closing the loading dialog in
 * both cases.
 */
package com.mivivan.spiderletter.ui.account.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.LoginPCActivity;

public class LoginPCPresent extends XPresent<LoginPCActivity> {


    public void login(String status,int time) {
        // Unlike the map-based logins, the two arguments are forwarded as separate parameters with
        // no checks here. The caller must therefore supply the values the endpoint expects.
        Api.getService().pcScanCodeToLogIn(status,time)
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
