/*
 * Backs the password screen for both registration and password reset. register sends the
 * registerTwo request and hands the response to the view. forgotPassword sends a reset request and
 * signals success with no data. login submits a parameter map to the login endpoint and returns
 * the full response. All three use the same XApi error mapping, background execution with
 * main-thread delivery and lifecycle binding, and every failure closes the loading dialog before
 * showing the NetError.
 */
package com.mivivan.spiderletter.ui.account.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.SettingPwdActivity;

import java.util.HashMap;
import java.util.Map;

public class SettingPwdPresent extends XPresent<SettingPwdActivity> {

    /**
     * Takes a HashMap rather than a Map, so callers must pass that concrete type; the map is sent
     * unchanged to registerTwo.
     */
    public void register(HashMap<String, Object> map) {
        Api.getService().registerTwo(map)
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
                        // The whole response wrapper goes to registerSuccess, which lets the view
                        // read any payload the server returns.
                        getV().registerSuccess(bean);
                    }
                });
    }

    // 忘记密码
    public void forgotPassword(HashMap<String, Object> map) {
        Api.getService().forgotPassword(map)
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
                        // Success passes nothing but the signal, and the response body is not
                        // read.
                        getV().forgotSuccess();
                    }
                });
    }

    public void login(Map<String,Object>map) {
        // This is the same login chain as the other account presenters, so a view that finishes
        // registration or a reset can log in from this screen.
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
