/*
 * Fetches the payment barcode for PaymentActivity without parameters. It closes the loading
 * dialog, then hands the result to the view's getInfoSuccess, or null on failure.
 */
package com.mivivan.spiderletter.ui.payment.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.payment.PaymentActivity;

public class PaymentPresent extends XPresent<PaymentActivity> {

    public void paymentBarcode() {
        Api.getService().paymentBarcode().compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        // A null argument is how failure reaches getInfoSuccess; showNetError has
                        // already shown the error itself.
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> bean) {
                        getV().closeLoadDialog();
                        // The result is typed only as Object, so the activity decides how to read
                        // it.
                        getV().getInfoSuccess(bean.result);
                    }

                });
    }
}
