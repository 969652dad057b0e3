/*
 * Presenter that gates ConfidentialChatActivity behind a password check. It sends the member id
 * and the entered password to the login-password verification endpoint. Depending on the answer,
 * the view either continues or reports a wrong password.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.mine.ConfidentialChatActivity;

import java.util.HashMap;
import java.util.Map;

public class ConfidentialChatPresent extends XPresent<ConfidentialChatActivity> {

    public void verifyPassword(long memberId,String password){
        // The request body is a map, and the keys memberId and password are the field names sent
        // to loginPasswordVerify.
        Map<String ,Object> map = new HashMap<>();
        map.put("memberId",memberId);
        map.put("password",password);
        Api.getService().loginPasswordVerify(map).compose(XApi.<BaseModel<Boolean>>getApiTransformer())
                .compose(XApi.<BaseModel<Boolean>>getScheduler())
                .compose(getV().<BaseModel<Boolean>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Boolean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Boolean> baseModel) {
                        getV().closeLoadDialog();
                        // A network or API failure goes to onFail. A reply whose result is false
                        // ends in passwordError. Only true calls goNext, and the early return
                        // keeps passwordError from also running.
                        if(baseModel.result){
                            getV().goNext();
                            return;
                        }
                        getV().passwordError();
                    }
                });
    }
}
