/*
 * Sends an account login request and reports the outcome to its login activity. The caller's
 * parameter map goes to the shared login endpoint. The response then passes through XApi error
 * mapping, thread switching and lifecycle binding. Finally either the NetError or the whole
 * response is handed back to the view, and the loading dialog is closed either way.
 */
package com.mivivan.spiderletter.ui.account.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.LoginByAccountActivity;

import java.util.Map;

public class LoginByAccountPresent extends XPresent<LoginByAccountActivity> {

    public void login(Map<String,Object>map) {
        // The map is passed on exactly as given, so the caller decides which keys the server
        // receives.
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
