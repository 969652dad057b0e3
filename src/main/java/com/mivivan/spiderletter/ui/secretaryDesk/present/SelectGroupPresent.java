/*
 * Loads the group list for the group-selection activity and passes it to showList. The loading
 * dialog is closed on both success and failure, and bindToLifecycle ties the request to the
 * activity that started it.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;

import java.util.List;

public class SelectGroupPresent extends XPresent<SelectGroupActivity> {

    public void groupList() {
        Api.getService().groupList()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<GroupModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    // response.result is passed on unchanged, so an empty or missing list is left
                    // to showList to handle.
                    @Override
                    public void onNextProcessed(BaseModel<List<GroupModel>> response) {
                        getV().closeLoadDialog();
                        getV().showList(response.result);
                    }
                });
    }
}
