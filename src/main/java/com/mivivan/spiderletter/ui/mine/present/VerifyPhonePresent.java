/*
 * Handles the phone-number change for VerifyPhoneActivity as two requests: asking for an SMS code,
 * then submitting the edit. The code does not enforce that getSms runs first; the view decides
 * when to call each. Both close the load dialog on every outcome. getSms starts the view's
 * countdown only when the request succeeds, and editPhone reports success through editSuccess.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.mine.VerifyPhoneActivity;

import java.util.Map;

public class VerifyPhonePresent extends XPresent<VerifyPhoneActivity> {

    /**
     * Sends the caller's map to the SMS endpoint; its fields are not checked here.
     */
    public void getSms(Map<String, Object> map) {
        Api.getService()
                .getSms(map)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        // The countdown starts only after the server accepts the request, so a
                        // failed send does not start it.
                        getV().startCountDown();
                    }
                });
    }


    /**
     * Submits the phone change from the caller's map. It does not itself confirm that an SMS code
     * was requested first.
     */
    public void editPhone(Map<String, Object> map) {
        Api.getService()
                .editPhone(map)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        // editSuccess is reached only on success; failures go to showNetError
                        // instead.
                        getV().editSuccess();
                    }
                });
    }
}
