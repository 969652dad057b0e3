package com.mivivan.spiderletter.ui.common.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.VersionModel;
import com.mivivan.spiderletter.ui.common.SplashActivity;

public class SplashPresent extends XPresent<SplashActivity> {

    public void version() {
        Api.getService()
                .version("0")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<VersionModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().goNext();
                    }

                    @Override
                    public void onNextProcessed(BaseModel<VersionModel> data) {
                        getV().hasNewVersion(data.result);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getV().closeLoadDialog();
                    }
                });
    }
}
