/*
 * Presenter for the release screen that publishes a new entry from a caller-built parameter map.
 * When the request ends, it closes the view's loading dialog and then either shows the network
 * error or calls publishSuccess. It keeps no state of its own; every result goes to the view
 * returned by getV().
 */
package com.mivivan.spiderletter.ui.spiderShadowStage.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.spiderShadowStage.ReleaseSpiderShadowActivity;

import java.util.Map;

public class ReleaseSpiderShadowPresent extends XPresent<ReleaseSpiderShadowActivity> {

    public void publishSpiderShadow(Map<String, Object> params) {
        Api.getService()
                .publishSpiderShadow(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed on both the failure and the success path, so it
                        // cannot stay up after the request has ended.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().publishSuccess();
                    }
                });
    }
}
