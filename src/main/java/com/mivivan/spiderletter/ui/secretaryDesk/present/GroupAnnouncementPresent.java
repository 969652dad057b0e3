/*
 * Presenter that saves changes to a group by sending a parameter map for groupId to the editGroup
 * endpoint. It then tells GroupAnnouncementActivity whether the save worked. It is a single call
 * that keeps no state, and the request is tied to the activity's lifecycle.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.secretaryDesk.GroupAnnouncementActivity;

import java.util.Map;

public class GroupAnnouncementPresent extends XPresent<GroupAnnouncementActivity> {

    public void editGroup(long groupId,Map<String, Object> params) {
        // Which fields change depends only on the keys the caller puts in params.
        Api.getService().editGroup(groupId,params)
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
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        // Here editSuccess takes no argument, unlike the editGroup success in
                        // PreparatoryOfficePresent.
                        getV().editSuccess();
                    }
                });
    }
}
