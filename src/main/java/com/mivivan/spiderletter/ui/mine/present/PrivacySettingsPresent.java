/*
 * Reads and saves the user's configuration record for PrivacySettingsActivity, using the same two
 * endpoints and the same flow as the message-tip settings. Loading hands the MineConfigModel to
 * setData once the dialog is closed. Saving sends one id plus a field map and, only on failure,
 * reports back the caller-supplied type through error(type). No refetch follows a save.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.MineConfigModel;
import com.mivivan.spiderletter.ui.mine.PrivacySettingsActivity;

import java.util.Map;

public class PrivacySettingsPresent extends XPresent<PrivacySettingsActivity> {
    /**
     * 获取配配置详情
     */
    public void getMineConfigDetails() {
        // No arguments are sent; the server returns the configuration for the current session.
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
                        // setData is called after closeLoadDialog, so the dialog is gone before
                        // the view fills in its controls.
                        getV().setData(MineConfigModel.result);
                    }
                });
    }

    /**
     * 保存配置
     */
    public void putMineConfig(long id, Map<String, Object> map,final int type) {
        // The map is passed to putMineConfig unchanged; the presenter neither checks nor copies
        // its entries.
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
                        // Reporting `type` back lets the view react to the specific control whose
                        // change the server did not accept.
                        getV().error(type);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> MineConfigModel) {
                        // A successful save returns no data that is used; the dialog is simply
                        // closed.
                        getV().closeLoadDialog();
                    }
                });
    }
}
