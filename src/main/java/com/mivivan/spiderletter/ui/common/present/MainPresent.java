package com.mivivan.spiderletter.ui.common.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.GroupDetailModel;
import com.mivivan.spiderletter.model.UnReadCountModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.common.MainActivity;

public class MainPresent extends XPresent<MainActivity> {

    public void userInfo(long friendId) {
        Api.getService()
                .friendInfo(friendId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UserInfoModel>>() {
                    @Override
                    public void onNextProcessed(BaseModel<UserInfoModel> data) {
                        getV().cacheUser(data.result);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void groupInfo(long groupId) {
        Api.getService()
                .groupDetail(groupId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<GroupDetailModel>>() {
                    @Override
                    public void onNextProcessed(BaseModel<GroupDetailModel> data) {
                        getV().cacheGroup(data.result);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void hasNewMessage() {
        Api.getService()
                .hasNewMessage()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Boolean>>() {
                    @Override
                    public void onNextProcessed(BaseModel<Boolean> data) {
                        getV().hasNewMessage(data.result);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void noteUnReadCount() {
        Api.getService()
                .noteUnReadCount()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Integer>>() {
                    @Override
                    public void onNextProcessed(BaseModel<Integer> data) {
                        getV().noteUnReadCount(data.result);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void secretaryUnReadCount() {
        Api.getService()
                .secretaryUnReadCount()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UnReadCountModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e(MainPresent.class.getSimpleName(), error.getMessage());
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UnReadCountModel> data) {
                        getV().secretaryUnReadCount(data.result);
                    }
                });
    }
}
