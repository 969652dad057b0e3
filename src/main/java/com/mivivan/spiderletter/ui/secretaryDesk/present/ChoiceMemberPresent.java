/*
 * Presenter for picking members. circleGroupList loads the groups to choose from, createGroup
 * starts a new group from the chosen people, and inviteMembers adds them to an existing group.
 * Each call runs the same transformer, scheduler and lifecycle chain and reports through the
 * attached activity. It closes the loading dialog on every outcome before showing data, a success
 * or a NetError. The presenter holds no state, so the view decides which of the two submit calls
 * to use.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.ui.secretaryDesk.ChoiceMemberActivity;

import java.util.List;
import java.util.Map;

public class ChoiceMemberPresent extends XPresent<ChoiceMemberActivity> {

    public void circleGroupList() {
        Api.getService().circleGroupList()
                .compose(XApi.<BaseModel<List<CircleGroupModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<CircleGroupModel>>>getScheduler())
                .compose(getV().<BaseModel<List<CircleGroupModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<CircleGroupModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<CircleGroupModel>> listBaseModel) {
                        getV().closeLoadDialog();
                        // The list in result goes to the view as returned, with no null or empty
                        // check here.
                        getV().showList(listBaseModel.result);
                    }
                });
    }

    /**
     * 创建群聊
     */
    public void createGroup(Map<String, Object> params) {
        // params is forwarded to the service unchanged. The caller sets the keys it needs, and
        // nothing here checks them.
        Api.getService().createGroup(params)
                .compose(XApi.<BaseModel<GroupModel>>getApiTransformer())
                .compose(XApi.<BaseModel<GroupModel>>getScheduler())
                .compose(getV().<BaseModel<GroupModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<GroupModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<GroupModel> groupModelBaseModel) {
                        getV().closeLoadDialog();
                        // The created GroupModel from result is passed on, so the view gets the
                        // new group's data from the response.
                        getV().createSuccess(groupModelBaseModel.result);
                    }
                });
    }

    /**
     * 邀请人员到群组
     */
    public void inviteMembers(long groupId, Map<String, Object> params) {
        // Unlike createGroup, this call targets an existing groupId, and its success callback
        // carries no data.
        Api.getService().inviteMemberIntoGroup(groupId, params)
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
                        getV().inviteSuccess();
                    }
                });
    }

}
