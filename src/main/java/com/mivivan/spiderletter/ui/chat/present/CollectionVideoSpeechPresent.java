/*
 * Loads one page of collected speeches for CollectionVideoSpeechActivity through the same
 * speechCollectList call that CollectionRecordSpeechPresent uses. Each outcome first calls the
 * activity's finishLoad, then passes on the page result or the network error.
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
import com.mivivan.spiderletter.ui.chat.CollectionVideoSpeechActivity;

public class CollectionVideoSpeechPresent extends XPresent<CollectionVideoSpeechActivity>{
    public void list(int page){
        // For list(2) the call becomes speechCollectList(2, 20, 1): the page, a fixed size of 20,
        // and 1 as the third value, where the record presenter passes 0.
        Api.getService().speechCollectList(page,20,1)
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
