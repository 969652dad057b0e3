/*
 * Loads the channels for SelectClassifyActivity in one unpaged request and hands the list to the
 * view. The request goes through the API transformer, the thread scheduler and the lifecycle
 * binding, so the view callbacks are tied to the activity's lifecycle.
 */
package com.mivivan.spiderletter.ui.spiderGuest.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.ui.spiderGuest.SelectClassifyActivity;

import java.util.List;

public class SelectClassifyPresent extends XPresent<SelectClassifyActivity> {
    public void list() {
        // Both callbacks close the loading dialog before anything else, so the dialog is dismissed
        // whether the list arrives or the request fails. model.result is passed on as it is, with
        // no null check.
        Api.getService().allChannel()
                .compose(XApi.<BaseModel<List<ChannelModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ChannelModel>>>getScheduler())
                .compose(getV().<BaseModel<List<ChannelModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<ChannelModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<ChannelModel>> model) {
                        getV().closeLoadDialog();
                        getV().showData(model.result);
                    }
                });
    }
}
