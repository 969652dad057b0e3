/*
 * Presenter for the add-type screen with two independent server calls: one loads the current mine
 * configuration into AddTypeActivity, and the other saves a changed configuration. Both close the
 * view's load dialog when they finish and send failures to showNetError. Neither keeps state
 * between calls.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.MineConfigModel;
import com.mivivan.spiderletter.ui.mine.AddTypeActivity;

import java.util.Map;

public class AddTypePresent extends XPresent<AddTypeActivity> {

    /**
     * Loads the configuration and passes baseModel.result to setData unchanged. The view receives
     * exactly the object the service returned.
     */
    public void getMineConfigDetails(){
        Api.getService().getMineConfigDetails().compose(XApi.<BaseModel<MineConfigModel>>getApiTransformer())
                .compose(XApi.<BaseModel<MineConfigModel>>getScheduler())
                .compose(getV().<BaseModel<MineConfigModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<MineConfigModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<MineConfigModel> baseModel) {
                        getV().closeLoadDialog();
                        getV().setData(baseModel.result);
                    }
                });
    }

    /**
     * minId selects the record and map carries the fields to write; both go straight to
     * putMineConfig without checks. On success only the dialog is closed, so the view gets no
     * callback carrying saved data.
     */
    public void putMineConfig(long minId, Map<String, Object> map){
        Api.getService().putMineConfig(minId,map).compose(XApi.<BaseModel<Object>>getApiTransformer())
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
                    }
                });
    }
}
