/*
 * Presenter that fetches all members of a group in one request and hands the list to
 * GroupMemberActivity. It closes the loading dialog first on either outcome.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.secretaryDesk.GroupMemberActivity;

import java.util.List;

public class GroupMemberPresent extends XPresent<GroupMemberActivity> {

    public void groupMemberList(long groupId) {
        // This uses groupMemberList, a different endpoint from the commonGroupMemberList call in
        // the manager and removal screens. Only groupId is sent, so no page number is involved.
        Api.getService().groupMemberList(groupId)
                .compose(XApi.<BaseModel<List<MemberModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MemberModel>>>getScheduler())
                .compose(getV().<BaseModel<List<MemberModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<MemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<MemberModel>> listBaseModel) {
                        getV().closeLoadDialog();
                        // result reaches the view as returned, with no null or empty-list check.
                        getV().showList(listBaseModel.result);
                    }
                });
    }
}
