/*
 * Submits a new speech from VideoReleaseActivity through the same speechAdd call that
 * AuditionSpeechPresent uses, with identical handling. The map is sent unchanged. However the
 * request ends, the loading dialog is closed first, then the activity gets either showNetError or
 * saveSuccess.
 */
package com.mivivan.spiderletter.ui.speech.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.speech.VideoReleaseActivity;

import java.util.Map;

public class VideoReleasePresent extends XPresent<VideoReleaseActivity> {
    /**
     * No subscription handle is kept, so the request cannot be cancelled here; only the activity's
     * lifecycle binding ends it early.
     */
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
