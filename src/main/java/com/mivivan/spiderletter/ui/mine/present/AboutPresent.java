/*
 * Presenter for the about screen. It asks the service for version data and hands the result to the
 * attached AboutActivity. The view's load dialog is closed on both success and failure.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.VersionModel;
import com.mivivan.spiderletter.ui.mine.AboutActivity;

public class AboutPresent extends XPresent<AboutActivity> {

    /**
     * isShowTip plays no part in the request. It is only passed through to setVersion, so the view
     * can decide how to present the answer. The fixed "0" argument is sent on every call.
     */
    public void newVersion(boolean isShowTip) {
        Api.getService().version("0").compose(XApi.<BaseModel<VersionModel>>getScheduler())
                .compose(XApi.<BaseModel<VersionModel>>getApiTransformer())
                .compose(getV().<BaseModel<VersionModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<VersionModel>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<VersionModel> model) {
                        getV().closeLoadDialog();
                        getV().setVersion(model.result,isShowTip);
                    }
                });
    }

}
