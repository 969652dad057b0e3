/*
 * Presenter for a group's settings screen. It loads the group's details, saves edits, dismisses
 * the group or leaves it, each as a separate service call for one groupId. All four run through
 * the same transformer, scheduler and lifecycle chain and report to PreparatoryOfficeActivity
 * through getV(). Every failure closes the loading dialog and shows the NetError. No state is kept
 * between calls.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.GroupDetailModel;
import com.mivivan.spiderletter.ui.secretaryDesk.PreparatoryOfficeActivity;

import java.util.Map;

public class PreparatoryOfficePresent extends XPresent<PreparatoryOfficeActivity> {

    public void groupDetail(long groupId) {
        Api.getService().groupDetail(groupId)
                .compose(XApi.<BaseModel<GroupDetailModel>>getApiTransformer())
                .compose(XApi.<BaseModel<GroupDetailModel>>getScheduler())
                .compose(getV().<BaseModel<GroupDetailModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<GroupDetailModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<GroupDetailModel> groupModelBaseModel) {
                        getV().closeLoadDialog();
                        // The GroupDetailModel in result is passed to showData as returned, with
                        // no null check here.
                        getV().showData(groupModelBaseModel.result);
                    }
                });
    }

    /**
     * 修改群信息
     */
    public void editGroup(long groupId, Map<String, Object> params) {
        // params is both the request and, on success, the source of the name handed to the view.
        // Changing the map before the response arrives changes what the view is given.
        Api.getService().editGroup(groupId, params)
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
                        // The name comes from the map that was sent, not from the response. If
                        // params maps groupName to "Team A", the view gets "Team A". With no
                        // groupName key, get returns null. Reading params inside the anonymous
                        // class requires it to be effectively final.
                        getV().editSuccess(params.get("groupName"));
                    }
                });
    }

    /**
     * 解散群
     */
    public void dismissGroup(long groupId) {
        // dismissGroup and quitGroup differ only in the endpoint and in which success method the
        // view receives.
        Api.getService().dismissGroup(groupId)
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
                        // dismissSuccess gets no data, because the response body is not read.
                        getV().dismissSuccess();
                    }
                });
    }

    /**
     * 退出群聊
     */
    public void quitGroup(long groupId) {
        Api.getService().quitGroup(groupId)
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
                        getV().quitSuccess();
                    }
                });
    }
}
