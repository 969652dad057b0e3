/*
 * Drives PendingHandleFriendActivity through three requests on the shared Api service: loading a
 * pending apply record, changing a friend's remark, and accepting or rejecting an application.
 * Every chain applies the XApi transformer and scheduler and binds to the activity's lifecycle.
 * Every callback closes the load dialog before doing anything else. Only the accept-or-reject
 * success path branches, and it reads back the status it sent to choose between handleSuccess and
 * finish.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ApplyRecordModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.contact.PendingHandleFriendActivity;

import java.util.Map;

/**
 * 待处理好友申请Present.
 */
public class PendingHandleFriendPresent extends XPresent<PendingHandleFriendActivity> {
    /**
     * 申请记录（待处理申请记录）
     */
    public void applyRecord(long id) {
        // applyHandleRecord returns an ApplyRecordModel, the same type as the add screen's
        // request, and the record goes to showData unchecked.
        Api.getService().applyHandleRecord(id)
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
        // This is the same remark update the other apply screens use: id and map are forwarded,
        // and success only signals updateSuccess.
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

    /**
     * 处理申请验证
     */
    public void handleApplyCertification(long id, Map<String, Object> map) {
        // The map serves twice: first as the request parameters, then as the source of the success
        // branch, because the anonymous subscriber keeps a reference to it.
        Api.getService().handleApplyVerification(id, map)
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
                        // Only an accept (status 1) runs the friend path; a reject just closes.
                        if (Integer.valueOf(1).equals(map.get("status"))) {
                            // This branch runs only when status holds an Integer equal to 1. A
                            // Long 1L, the String "1", or a missing key all make equals false, so
                            // they lead to finish. The map is read when the reply arrives, so
                            // edits made to it after the call can change which branch runs.
                            getV().handleSuccess();
                        } else {
                            getV().finish();
                        }
                    }
                });
    }
}
