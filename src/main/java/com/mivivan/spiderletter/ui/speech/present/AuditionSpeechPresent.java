/*
 * Sends a new speech entry to the server and reports the result back to AuditionSpeechActivity.
 * speedAdd passes the caller's map unchanged to speechAdd, runs the call through the shared API
 * error transformer and scheduler, and ties it to the activity's lifecycle. Either outcome closes
 * the loading dialog first, then the activity gets showNetError or saveSuccess.
 */
package com.mivivan.spiderletter.ui.speech.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.speech.AuditionSpeechActivity;

import java.util.Map;

public class AuditionSpeechPresent extends XPresent<AuditionSpeechActivity> {

    public void speedAdd(Map<String,Object> map){
        Api.getService()
                .speechAdd(map)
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
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().closeLoadDialog();
                        getV().saveSuccess();
                    }
                });
    }
}
