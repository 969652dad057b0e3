/*
 * Publishes a post from SendSpiderLetterCircleActivity by sending the given params map in a single
 * request, then closes the loading dialog and either shows the NetError or calls shareSuccess.
 */
package com.mivivan.spiderletter.ui.headLines.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.headLines.SendSpiderLetterCircleActivity;

import java.util.Map;

public class SendSpiderLetterCirclePresent extends XPresent<SendSpiderLetterCircleActivity> {

    public void shareSpiderLetter(Map<String, Object> params){
        // The params map is the whole request. This presenter adds no fields and makes no checks,
        // so an empty map is sent as it is.
        Api.getService().publishSpiderLetter(params)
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
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        // shareSuccess receives nothing from the response body.
                        getV().closeLoadDialog();
                        getV().shareSuccess();
                    }
                });
    }
}
