/*
 * Sends edited user-profile fields to the server on behalf of SignatureActivity, forwarding the
 * map exactly as given. A failure closes the loading dialog and shows the network error; a success
 * calls updateSuccess.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.home.SignatureActivity;

import java.util.Map;

public class SignaturePresent extends XPresent<SignatureActivity> {
    /**
     * 修改用户信息
     *
     * @param map 参数
     */
    public void updateUserInfo(Map<String, Object> map) {
        Api.getService().updateUserInfo(map)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        // Unlike onFail, this branch does not call closeLoadDialog itself;
                        // updateSuccess on the view is the only call made.
                        getV().updateSuccess();
                    }
                });
    }
}
