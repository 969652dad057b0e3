/*
 * Submits a caller-built parameter map to the editSpiderBlog endpoint for SpiderGuestBriefActivity
 * and reports the result. The map is forwarded as given, so the caller decides which keys are
 * sent. The request passes through the API transformer, the scheduler and the lifecycle binding
 * before the view hears back.
 */
package com.mivivan.spiderletter.ui.spiderGuest.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestBriefActivity;

import java.util.Map;

public class SpiderGuestBriefPresent extends XPresent<SpiderGuestBriefActivity> {
    public void editSpiderBlog(Map<String, Object> p) {
        Api.getService().editSpiderBlog(p)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed before the error is shown, and the success path
                        // likewise closes it before editSuccess, so neither outcome leaves it
                        // open.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        getV().editSuccess();
                    }
                });
    }
}
