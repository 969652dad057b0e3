/*
 * Sends the SMS code request and the password change for a ForgetPayV view. Both report through
 * success with a type code: 2 after the code request succeeds and 1 after the change is accepted.
 * These calls have no bindToLifecycle step, so each callback returns early when getV() is null.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;

import java.util.Map;

public class InputBankInfoPresent extends XPresent<ForgetPayV> {
    /**
     * 获取验证码
     */
    public void getSms(Map<String, Object> params) {
        // params is passed to getSms unchanged.
        Api.getService().getSms(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Without lifecycle binding, this null check is the only guard before the
                        // callback touches the view.
                        if (getV() == null) return;
                        getV().closeLoadDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> result) {
                        if (getV() == null) return;
                        getV().closeLoadDialog();
                        // Type 2 marks the SMS outcome so the view can tell it apart from the
                        // password change.
                        getV().success(2);
                    }
                });
    }

    /**
     * 提交数据
     */
    public void submit(Map<String, Object> params) {
        // params is passed to changeAppPassword unchanged; errors go to showError just as they do
        // for the SMS request.
        Api.getService().changeAppPassword(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() == null) return;
                        getV().closeLoadDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> result) {
                        if (getV() == null) return;
                        getV().closeLoadDialog();
                        // Type 1 marks the password-change outcome.
                        getV().success(1);
                    }
                });

    }
}
