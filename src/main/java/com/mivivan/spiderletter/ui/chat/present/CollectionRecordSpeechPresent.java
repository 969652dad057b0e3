/*
 * Loads one page of collected speeches for CollectionRecordSpeechActivity through
 * speechCollectList, which CollectionVideoSpeechPresent also calls. The activity's finishLoad runs
 * on both success and failure, before the page result or the network error is shown.
 */
package com.mivivan.spiderletter.ui.chat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.ui.chat.CollectionRecordSpeechActivity;

public class CollectionRecordSpeechPresent extends XPresent<CollectionRecordSpeechActivity>{
    public void list(int page){
        // The arguments are the page, a fixed page size of 20 and a third value of 0. The video
        // presenter sends 1 in that third position, and that is the only difference between the
        // two requests.
        Api.getService().speechCollectList(page,20,0)
                .compose(XApi.<BaseModel<BasePageModel<SpeechCollectModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<SpeechCollectModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<SpeechCollectModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SpeechCollectModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SpeechCollectModel>> baseModelBasePageModel) {
                        getV().finishLoad();
                        getV().showList(baseModelBasePageModel.result);
                    }
                });
    }
}
