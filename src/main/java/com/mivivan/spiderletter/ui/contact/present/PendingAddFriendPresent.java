/*
 * Serves PendingAddFriendActivity with two requests through the shared Api service. One loads the
 * add-application record for an id, and the other changes a friend's remark from a parameter map.
 * Both chains apply the XApi transformer and scheduler and bind to the activity's lifecycle. Each
 * callback closes the load dialog first, then shows the network error or the result.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ApplyRecordModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.contact.PendingAddFriendActivity;

import java.util.Map;

/**
 * 待处理申请加入好友Present.
 */
public class PendingAddFriendPresent extends XPresent<PendingAddFriendActivity> {
    /**
     * 申请记录（申请添加记录）
     */
    public void applyRecord(long id) {
        // applyAddRecord returns an ApplyRecordModel, which is passed to showData as received with
        // no null check.
        Api.getService().applyAddRecord(id)
                .compose(XApi.<BaseModel<ApplyRecordModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ApplyRecordModel>>getScheduler())
                .compose(getV().<BaseModel<ApplyRecordModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ApplyRecordModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ApplyRecordModel> result) {
                        getV().closeLoadDialog();
                        getV().showData(result.result);
                    }
                });
    }

    /**
     * 更改好友备注
     */
    public void updateFriendRemark(long id, Map<String, Object> map) {
        // id and map are forwarded unchanged. The response body is not read, so reaching
        // onNextProcessed alone leads to updateSuccess.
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
