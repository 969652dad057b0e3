/*
 * Presenter that creates a group from a parameter map supplied by CreateNoticeActivity and hands
 * the resulting GroupModel back to it. It calls the same createGroup service endpoint that
 * ChoiceMemberPresent uses.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.ui.secretaryDesk.CreateNoticeActivity;

import java.util.Map;

public class CreateNoticePresent extends XPresent<CreateNoticeActivity> {

    public void createGroup(Map<String, Object> params) {
        // params goes to the service unchanged, and nothing here checks its keys or values.
        Api.getService().createGroup(params)
                .compose(XApi.<BaseModel<GroupModel>>getApiTransformer())
                .compose(XApi.<BaseModel<GroupModel>>getScheduler())
                .compose(getV().<BaseModel<GroupModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<GroupModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The loading dialog is closed on both paths before the error or the new
                        // group is shown.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<GroupModel> listBaseModel) {
                        getV().closeLoadDialog();
                        getV().createSuccess(listBaseModel.result);
                    }
                });
    }
}
