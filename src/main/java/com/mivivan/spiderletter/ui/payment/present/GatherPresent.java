/*
 * Requests receiving-code data for GatherActivity with parameters supplied by the caller. The
 * view's getInfoSuccess gets the result on success and null on failure, and the loading dialog is
 * closed in both cases.
 */
package com.mivivan.spiderletter.ui.payment.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.Base64Model;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.payment.GatherActivity;

import java.util.Map;

public class GatherPresent extends XPresent<GatherActivity> {

    public void receivingCode(Map<String, Object> params) {
        Api.getService().receivingCode(params).compose(XApi.<BaseModel<Base64Model>>getApiTransformer())
                .compose(XApi.<BaseModel<Base64Model>>getScheduler())
                .compose(getV().<BaseModel<Base64Model>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Base64Model>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        // Failure still calls getInfoSuccess, with null, so the activity must
                        // treat a null result as the error case after showNetError has run.
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Base64Model> bean) {
                        getV().closeLoadDialog();
                        getV().getInfoSuccess(bean.result);
                    }

                });
    }
}
