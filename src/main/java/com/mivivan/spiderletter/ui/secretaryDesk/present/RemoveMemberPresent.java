/*
 * Presenter for removing people from a group. It loads the group's members through
 * commonGroupMemberList, the same endpoint used for granting manager rights. It then sends the
 * chosen members' ids in one removal request. Both calls report to RemoveMemberActivity and keep
 * no state.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.secretaryDesk.RemoveMemberActivity;

import java.util.List;

public class RemoveMemberPresent extends XPresent<RemoveMemberActivity> {

    public void commonGroupMember(long groupId) {
        Api.getService().commonGroupMemberList(groupId)
                .compose(XApi.<BaseModel<List<MemberModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MemberModel>>>getScheduler())
                .compose(getV().<BaseModel<List<MemberModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<MemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure and success both close the loading dialog before showing the
                        // error or the list.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<MemberModel>> listBaseModel) {
                        getV().closeLoadDialog();
                        getV().showList(listBaseModel.result);
                    }
                });
    }

    /**
     * memberIds is a single String passed to groupRemoveMember as given. The caller builds it from
     * the selected members in whatever form the service expects.
     */
    public void removeMember(long groupId, String memberIds) {
        Api.getService().groupRemoveMember(groupId, memberIds)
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
                        // deleteSuccess receives nothing from the response.
                        getV().deleteSuccess();
                    }
                });
    }
}
