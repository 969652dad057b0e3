/*
 * Presenter for editing a short description that sends the edited fields as a map to the brief
 * endpoint. It then tells SpiderShadowBriefActivity the outcome, closing the loading dialog before
 * showing the error or calling editSuccess.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowBriefActivity;

import java.util.Map;

public class SpiderShadowBriefPresent extends XPresent<SpiderShadowBriefActivity> {

    /**
     * The caller owns the content of params and the presenter forwards it as-is. Every call starts
     * a new request, even if an earlier one is still running.
     */
    public void editBrief(Map<String, Object> params) {
        Api.getService()
                .editSpiderShadowBrief(params)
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
                        getV().editSuccess();
                    }
                });
    }
}
