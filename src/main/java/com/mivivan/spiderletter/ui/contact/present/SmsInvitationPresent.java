/*
 * Presenter for the SMS invitation screen that sends a single add-friend request and tells the
 * view whether it succeeded. The response body is typed as Object and never read, so success is
 * signalled only by the subscriber's success callback reaching addSuccess.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.contact.SmsInvitationActivity;

import java.util.Map;

public class SmsInvitationPresent extends XPresent<SmsInvitationActivity> {
    public SmsInvitationPresent() {
    }

    /**
     * Passes the caller's parameter map straight to addFriend; either outcome closes the load
     * dialog first, and a failure is shown with showNetError.
     */
    public void addFriend(Map<String, Object> params) {
        Api.getService().addFriend(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        getV().addSuccess();
                    }
                });
    }
}
