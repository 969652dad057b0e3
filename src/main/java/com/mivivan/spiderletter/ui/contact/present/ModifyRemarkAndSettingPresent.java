/*
 * Backs ModifyRemarkAndSettingActivity with two requests: one loads a friend-apply record by id
 * for display, and the other sends updated friend settings. Both use the shared Api service with
 * the XApi transformer and scheduler, and both are bound to the activity's lifecycle. Each closes
 * the activity's load dialog before reporting the error or the result, so a reply of either kind
 * dismisses it.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.FriendApplyRecordModel;
import com.mivivan.spiderletter.ui.contact.ModifyRemarkAndSettingActivity;

import java.util.Map;

/**
 * 修改备注and设置Present.
 */
public class ModifyRemarkAndSettingPresent extends XPresent<ModifyRemarkAndSettingActivity> {
    /**
     * 申请记录详情
     * @param id
     */
    public void friendApplyRecord(long id) {
        // The record in result.result is passed to showData as received, and the presenter does no
        // null check on it.
        Api.getService().friendApplyRecord(id)
                .compose(XApi.<BaseModel<FriendApplyRecordModel>>getApiTransformer())
                .compose(XApi.<BaseModel<FriendApplyRecordModel>>getScheduler())
                .compose(getV().<BaseModel<FriendApplyRecordModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<FriendApplyRecordModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<FriendApplyRecordModel> result) {
                        getV().closeLoadDialog();
                        getV().showData(result.result);
                    }
                });
    }

    /**
     * 修改好友设置
     * @param groupId
     * @param map
     */
    public void updateFriendSetting(long groupId, Map<String, Object> map) {
        // groupId and map are forwarded as they are. On success the response body is not read, and
        // only settingSuccess is called after the dialog closes.
        Api.getService().updateFriendSetting(groupId, map)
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
                        getV().settingSuccess();
                    }
                });
    }
}
