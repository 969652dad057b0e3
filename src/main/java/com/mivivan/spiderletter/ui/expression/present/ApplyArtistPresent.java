/*
 * Sends a request built from caller-supplied parameters through the shared API service and reports
 * the outcome to its ApplyArtistActivity. The response passes the XDroidMvp API transformer, the
 * scheduler transformer and the view's lifecycle binding before the subscriber runs. Both
 * callbacks dismiss the load dialog first, then show either the network error or the success
 * state.
 */
package com.mivivan.spiderletter.ui.expression.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.expression.ApplyArtistActivity;

import java.util.Map;

public class ApplyArtistPresent extends XPresent<ApplyArtistActivity> {

    /**
     * The params map goes to openArtist unchanged, so the activity decides which keys are sent.
     */
    public void openArtist(Map<String, Object> params){
        Api.getService().openArtist(params)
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
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        getV().openSuccess();
                    }
                });
    }
}
