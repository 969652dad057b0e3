/*
 * Presenter for a profile screen. userInfo loads a user by id for showUserInfo, and updateUserInfo
 * sends the changed profile fields. Both compose the API transformer, the scheduler and the view's
 * lifecycle binding before subscribing. A failure in either closes the loading dialog and passes
 * the NetError to showNetError.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.home.ProfileActivity;

import java.util.Map;

public class ProfilePresent extends XPresent<ProfileActivity> {

    /**
     * The UserInfoModel in result reaches showUserInfo only after the loading dialog has been
     * closed.
     */
    public void userInfo(long id) {
        Api.getService().userInfo(id).compose(XApi.<BaseModel<UserInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UserInfoModel>>getScheduler())
                .compose(getV().<BaseModel<UserInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UserInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UserInfoModel> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().showUserInfo(basePageModelBaseModel.result);
                    }
                });
    }

    /**
     * The params map is forwarded unchanged. On success only updateSuccess is called, with no
     * closeLoadDialog before it as on the failure path, so a dialog still open after a successful
     * update is not closed by this method.
     */
    public void updateUserInfo(Map<String, Object> params) {
        Api.getService().updateUserInfo(params).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().updateSuccess();
                    }
                });
    }
}
