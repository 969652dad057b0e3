/*
 * Sends the chosen transfer-time type to the server and tells TransferTimeActivity when the update
 * has gone through.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.myWallet.TransferTimeActivity;

public class TransferTimePresent extends XPresent<TransferTimeActivity>{
    public void setTransferTime(int type) {
        // The int is passed to the service as-is, with no range check here; the response body is
        // typed Object and ignored, so success is signalled only by onNextProcessed being reached.
        Api.getService()
                .setTransferTime(type)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        // A failed request never calls updateSuccess, so the view sees only the
                        // error.
                        getV().showNetError(error);

                    }
                    @Override
                    public void onNextProcessed(BaseModel<Object> result) {
                        getV().closeLoadDialog();
                        getV().updateSuccess();
                    }
                });
    }
}
