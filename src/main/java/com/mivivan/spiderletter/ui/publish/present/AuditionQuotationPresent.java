/*
 * Sends a quotation's parameter map to the publish endpoint and reports the result to
 * AuditionQuotationActivity. The request passes through the API transformer, is scheduled by XApi
 * and is bound to the activity lifecycle, so the subscription ends with the activity. Both
 * outcomes close the loading dialog that the view opens before calling in.
 */
package com.mivivan.spiderletter.ui.publish.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.publish.AuditionQuotationActivity;

import java.util.Map;

public class AuditionQuotationPresent extends XPresent<AuditionQuotationActivity> {
    public void publishQuotation(Map<String, Object> params) {

        Api.getService().publishQuotation(params)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        // Only a processed success reaches publishSuccess; every failure goes to
                        // showNetError instead.
                        getV().publishSuccess();
                    }
                });
    }
}
