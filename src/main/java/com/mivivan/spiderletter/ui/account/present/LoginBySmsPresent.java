/*
 * Drives the SMS login screen through two requests that share one view. getSms asks the server to
 * send a code and, on success, starts the view's countdown. login submits the caller's map to the
 * shared login endpoint and passes the full response on. Each request runs through XApi's error
 * mapping, executes in the background with results delivered on the main thread, and is bound to
 * the view's lifecycle. Every failure closes the loading dialog and shows the NetError.
 */
package com.mivivan.spiderletter.ui.account.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.LoginBySmsActivity;

import java.util.Map;

public class LoginBySmsPresent extends XPresent<LoginBySmsActivity> {


    public void getSms(Map<String,Object>map) {
        // The countdown starts only when the server accepts the send request; a failure shows the
        // error instead.
        Api.getService().getSms(map)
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
                    public void onNextProcessed(BaseModel<Object> bean) {
                        getV().closeLoadDialog();
                        getV().startCountDown();
                    }
                });
    }

    public void login(Map<String,Object>map) {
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
                        // The whole BaseModel, not just its result, goes to the view, which reads
                        // the user data from it.
                        getV().loginSuccess(login);
                    }
                });
    }

}
