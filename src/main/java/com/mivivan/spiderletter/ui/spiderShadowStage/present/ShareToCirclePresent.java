/*
 * Presenter for the share-to-circle screen that posts the entry id plus a parameter map to the
 * share endpoint. It reports back to ShareToCircleActivity, closing its loading dialog first on
 * either outcome.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.spiderShadowStage.ShareToCircleActivity;

import java.util.Map;

public class ShareToCirclePresent extends XPresent<ShareToCircleActivity> {

    public void share(long spiderShadowId, Map<String, Object> params) {
        // The lifecycle binding is applied last, so the subscription is cancelled when the
        // activity's lifecycle ends. The failure and success hooks below therefore only run while
        // the view is still bound.
        Api.getService()
                .spiderShadowShareCircle(spiderShadowId, params)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().shareSuccess();
                    }
                });
    }
}
