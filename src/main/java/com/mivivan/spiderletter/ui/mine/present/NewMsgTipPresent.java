/*
 * Reads the user's configuration record and saves changes to it for NewMsgTipActivity.
 * getMineConfigDetails fills the view through setData, while putMineConfig sends a map of fields
 * for a given config id. A failed save also calls error(type), so the view learns which setting's
 * save failed. A successful save only closes the dialog and does not refetch the configuration.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.MineConfigModel;
import com.mivivan.spiderletter.ui.mine.NewMsgTipActivity;

import java.util.Map;

public class NewMsgTipPresent extends XPresent<NewMsgTipActivity> {
    /**
     * 获取配配置详情
     */
    public void getMineConfigDetails() {
        // Fetches the whole configuration; the caller passes no id or filter.
        Api.getService()
                .getMineConfigDetails()
                .compose(XApi.<BaseModel<MineConfigModel>>getApiTransformer())
                .compose(XApi.<BaseModel<MineConfigModel>>getScheduler())
                .compose(getV().<BaseModel<MineConfigModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<MineConfigModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<MineConfigModel> MineConfigModel) {
                        getV().closeLoadDialog();
                        // `result` is the MineConfigModel carried inside the response wrapper and
                        // is given to setData as is.
                        getV().setData(MineConfigModel.result);
                    }
                });
    }

    /**
     * 保存配置
     */
    public void putMineConfig(long id, Map<String, Object> map,final int type) {
        // `id` selects the configuration record and `map` holds the fields to send. `type` never
        // reaches the server; it is final only so onFail can hand it back to the view.
        Api.getService()
                .putMineConfig(id,map)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        // error(type) runs after the message is shown and tells the view which of
                        // its settings was being saved when the request failed.
                        getV().error(type);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> MineConfigModel) {
                        // Success changes nothing else on the view, so the view's current state
                        // stands as the saved value.
                        getV().closeLoadDialog();
                    }
                });
    }
}
