/*
 * Mirrors RecordSpeechCollectionPresent for VideoSpeechCollectionActivity: list fetches a page of
 * collected speeches and deleteCollection removes one. Both pass 1 as the last service argument
 * instead of 0. Results flow back through the view's finishLoad and showList, or closeLoadDialog
 * and deleteSuccess, and every failure goes through showNetError.
 */
package com.mivivan.spiderletter.ui.speech.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.ui.speech.VideoSpeechCollectionActivity;

public class VideoSpeechCollectionPresent extends XPresent<VideoSpeechCollectionActivity> {

    /**
     * Each call requests one page starting from position, with a fixed 20 as the second argument.
     * data.result is handed on whole, so any paging state lives in the view.
     */
    public void list(int position){
        Api.getService()
                .speechCollectList(position,20,1)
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
                    public void onNextProcessed(BaseModel<BasePageModel<SpeechCollectModel>> data) {
                        getV().finishLoad();
                        getV().showList(data.result);
                    }
                });
    }

    /**
     * id is a string here, while the detail presenter uses long ids. deleteSuccess receives no id,
     * so this callback does not report which item was removed.
     */
    public void deleteCollection(String id){
        Api.getService()
                .deleteCollectSpeech(id,1)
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
                        getV().deleteSuccess();
                    }
                });
    }
}
