/*
 * Serves PendingVerifyFriendActivity with two requests through the shared Api service. One fetches
 * the verification detail of an apply record by id, and the other updates a friend's remark from a
 * parameter map. Both chains apply the XApi transformer and scheduler and bind to the activity's
 * lifecycle. Each callback closes the load dialog before showing either the network error or the
 * result.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.PendingVerifyModel;
import com.mivivan.spiderletter.ui.contact.PendingVerifyFriendActivity;

import java.util.Map;

/**
 * 待验证好友Present.
 */
public class PendingVerifyFriendPresent extends XPresent<PendingVerifyFriendActivity> {
    /**
     * 申请记录（申请验证详情）
     */
    public void applyRecord(long id) {
        // applyVerifyDetail returns a PendingVerifyModel, the same type the pass-detail screen
        // receives. result.result is handed to showData without checks.
        Api.getService().applyVerifyDetail(id)
                .compose(XApi.<BaseModel<PendingVerifyModel>>getApiTransformer())
                .compose(XApi.<BaseModel<PendingVerifyModel>>getScheduler())
                .compose(getV().<BaseModel<PendingVerifyModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<PendingVerifyModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<PendingVerifyModel> result) {
                        getV().closeLoadDialog();
                        getV().showData(result.result);
                    }
                });
    }

    /**
     * 更改好友备注
     */
    public void updateFriendRemark(long id, Map<String, Object> map) {
        // id and map are forwarded unchanged. On success the response body is ignored, and the
        // view only gets updateSuccess after its dialog closes.
        Api.getService().updateFriendRemark(id, map)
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
                    public void onNextProcessed(BaseModel<Object> result) {
                        getV().closeLoadDialog();
                        getV().updateSuccess();
                    }
                });
    }
}
