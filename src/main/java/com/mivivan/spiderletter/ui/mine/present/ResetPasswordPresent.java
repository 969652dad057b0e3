/*
 * Sends password requests for ResetPasswordActivity: a loginPasswordValidation request and a
 * forgotten-password reset, each built from a field map supplied by the caller. A successful first
 * request calls changeSuccess on the view. A successful reset instead posts a FORGET_PWD event on
 * the shared bus and finishes the activity, so other subscribers learn of the reset while this
 * screen closes. Failures in both only close the dialog and show the error.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.mine.ResetPasswordActivity;

import java.util.Map;

public class ResetPasswordPresent extends XPresent<ResetPasswordActivity> {
    /**
     * Passes the map straight to the service; which fields it must contain is decided by the
     * caller and the server.
     */
    public void loginPasswordValidation(Map<String, Object> map) {
        Api.getService()
                .loginPasswordValidation(map)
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
                        // changeSuccess is called only after the dialog is closed, leaving the
                        // view free to show its own result.
                        getV().changeSuccess();
                    }
                });
    }

    /**
     * Sends the reset request; on success this presenter ends the screen itself rather than
     * leaving that to the view.
     */
    public void forgotPassword(Map<String, Object> map) {
        Api.getService()
                .forgotPassword(map)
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
                        // The FORGET_PWD event is posted before finish(), so it is sent while this
                        // activity is still running and any bus subscriber can react to the
                        // completed reset.
                        BusProvider.getBus().post(new EventBase(EventBase.FORGET_PWD));
                        getV().finish();
                    }
                });
    }
}
