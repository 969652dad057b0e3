/*
 * Fetches one page of music library entries for the view and hands either the page or the network
 * error back to it; each outcome ends the view's loading state before anything else is shown.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderSingActivity;

public class SpiderSingPresent extends XPresent<SpiderSingActivity> {

    public void musicList(int current) {
        // Page size is fixed at 20 and current selects the page; the composed steps apply the
        // library's response check and threading, then tie the stream to the view's lifecycle.
        Api.getService().musicList(current, 20, 2)
                .compose(XApi.<BaseModel<BasePageModel<MusicLibraryModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<MusicLibraryModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<MusicLibraryModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<MusicLibraryModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<MusicLibraryModel>> model) {
                        // showList receives model.result, the page wrapper, not a bare list.
                        getV().finishLoad();
                        getV().showList(model.result);
                    }
                });
    }
}
