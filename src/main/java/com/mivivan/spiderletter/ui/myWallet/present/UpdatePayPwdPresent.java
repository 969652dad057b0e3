/*
 * Runs the two server calls of the pay-password change: passwordValidation sends the given
 * parameters for checking and hands the returned Boolean to the view, and submit sends the new
 * password parameters to changeAppPassword. The two calls share no state here, so the caller
 * supplies a complete parameter map each time. Both methods close the loading dialog in every
 * outcome and show the error on failure.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.myWallet.UpdatePayPwdActivity;

import java.util.Map;

public class UpdatePayPwdPresent extends XPresent<UpdatePayPwdActivity>{

    public void passwordValidation(Map<String,Object> params){

        // The map is forwarded untouched, so its keys must already match what the service expects.
        Api.getService()
                .passwordValidation(params)
                .compose(XApi.<BaseModel<Boolean>>getApiTransformer())
                .compose(XApi.<BaseModel<Boolean>>getScheduler())
                .compose(getV().<BaseModel<Boolean>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Boolean> result) {
                        getV().closeLoadDialog();
                        // result.result is a boxed Boolean passed through without unwrapping, so a
                        // null value would reach validation unchanged.
                        getV().validation(result.result);

                    }
                });

    }

    /**
     * Saves the confirmed new password (step 3 of changeAppPassword).
     */
    public void submit(Map<String, Object> params) {
        Api.getService()
                .changeAppPassword(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        // On failure submitSuccess is not called, so the view is never told the
                        // change succeeded.
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> result) {
                        getV().closeLoadDialog();
                        getV().submitSuccess();
                    }
                });
    }
}
