/*
 * Supplies member lists to the member-selection activity from two endpoints, both keyed by the
 * same group id. The two methods handle results the same way: close the loading dialog, then show
 * either the network error or the list through showList. The callback therefore does not tell the
 * activity which endpoint filled the list, so the caller has to remember which method it started.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectMemberActivity;

import java.util.List;

public class SelectMemberPresent extends XPresent<SelectMemberActivity> {

    /**
     * Queries the commonGroupMemberList endpoint for groupId and hands the list to the same
     * showList that groupMemberList uses.
     */
    public void commentMemberList(long groupId) {
        Api.getService().commonGroupMemberList(groupId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<MemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<MemberModel>> response) {
                        getV().closeLoadDialog();
                        getV().showList(response.result);
                    }
                });
    }

    /**
     * Same flow as commentMemberList, but against the groupMemberList endpoint.
     */
    public void groupMemberList(long groupId) {
        Api.getService().groupMemberList(groupId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<MemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<MemberModel>> response) {
                        getV().closeLoadDialog();
                        getV().showList(response.result);
                    }
                });
    }
}
