/*
 * Network calls for CommonListFragment. It fetches a contact list from caller-built parameters,
 * checks for unread messages, loads circle groups for a chosen contact, joins or leaves a group,
 * and lists a group's members. Each call runs the shared Api, transformer, scheduler and lifecycle
 * chain and reports to one fragment method. circleGroupList carries the contact through to its
 * reply, so the view gets the groups together with the contact that asked for them.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.contact.CommonListFragment;

import java.util.List;
import java.util.Map;

/**
 *  常用人
 *
 */
public class CommonListPresent extends XPresent<CommonListFragment> {
    /**
     * 通用的分组联系人列表
     */
    public void contactList(final Map<String,Object> params){
        // Parameters are passed to the service unchanged. finishLoad runs in both branches, so the
        // refresh state ends whether the call fails or succeeds.
        Api.getService().contactList(params).compose(XApi.<BaseModel<List<ContactModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ContactModel>>>getScheduler())
                .compose(getV().<BaseModel<List<ContactModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<ContactModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<ContactModel>> baseModel) {
                        getV().finishLoad();
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * 是否有未读消息
     */
    public void hasNewMessage(){
        // Neither branch touches the loading dialog or refresh state. A failure only shows the
        // error, and success passes the boolean straight to the view.
        Api.getService().hasNewMessage().compose(XApi.<BaseModel<Boolean>>getApiTransformer())
                .compose(XApi.<BaseModel<Boolean>>getScheduler())
                .compose(getV().<BaseModel<Boolean>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Boolean> baseModel) {
                        getV().hasNewMessage(baseModel.result);
                    }
                });
    }

    /**
     * 圈组列表
     */
    public void circleGroupList(ContactModel item){
        // The contact is not sent to the server. It is captured only so setCircleGroupList
        // receives it alongside the groups.
        Api.getService().circleGroupList().compose(XApi.<BaseModel<List<CircleGroupModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<CircleGroupModel>>>getScheduler())
                .compose(getV().<BaseModel<List<CircleGroupModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<CircleGroupModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<CircleGroupModel>> baseModel) {
                        getV().closeLoadDialog();
                        getV().setCircleGroupList(baseModel.result, item);
                    }
                });
    }

    /**
     * 加入圈组或者退出圈组
     */
    public void joinOrOutCircleGroup(long id, Map<String, Object> param){
        // On failure the dialog is closed and the error shown. On success only operateSuccess is
        // called, so closing the dialog there is left to the view.
        Api.getService().joinOrOutCircleGroup(id, param).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().operateSuccess();
                    }
                });
    }

    /**
     * 圈成员列表
     */
    public void groupMemberList(long groupId){
        // The dialog is closed before the member list goes to settingDisable. A null result is
        // passed on as it arrives.
        Api.getService().groupMemberList(groupId).compose(XApi.<BaseModel<List<MemberModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MemberModel>>>getScheduler())
                .compose(getV().<BaseModel<List<MemberModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<MemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<MemberModel>> baseModel) {
                        getV().closeLoadDialog();
                        getV().settingDisable(baseModel.result);
                    }
                });
    }
}
