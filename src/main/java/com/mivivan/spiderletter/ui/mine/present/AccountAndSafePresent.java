/*
 * Presenter for the account-and-safety screen that sends one log-out request and reports the
 * outcome to AccountAndSafeActivity.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.mine.AccountAndSafeActivity;

public class AccountAndSafePresent extends XPresent<AccountAndSafeActivity> {

    /**
     * Takes no arguments. The request is bound to the view's lifecycle through bindToLifecycle, so
     * it is disposed of when that lifecycle ends. Either outcome closes the load dialog before
     * anything else is done.
     */
    public void logOutAccount() {
        Api.getService().logOutAccount().compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> infoModelBaseModel) {
                        getV().closeLoadDialog();
                        // The response body is ignored, so any successful reply counts as logged
                        // out.
                        getV().logOutSuccess();
                    }
                });

    }
}
