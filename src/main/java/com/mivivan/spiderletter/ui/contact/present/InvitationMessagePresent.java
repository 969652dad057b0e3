/*
 * Sends an add-friend request built from the caller's map and reports the outcome to
 * InvitationMessageActivity. On both paths it closes the activity's load dialog first, then shows
 * either the network error or addSuccess.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.contact.InvitationMessageActivity;

import java.util.Map;

/**
 * 好友邀请Present.
 */
public class InvitationMessagePresent extends XPresent<InvitationMessageActivity> {
    /**
     * 加入好友
     * @param map
     */
    public void addFriend(Map<String, Object> map) {
        // The map is forwarded unchanged. On success the response body is never read, because
        // reaching onNextProcessed is enough to call addSuccess.
        Api.getService().addFriend(map)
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
                    public void onNextProcessed(BaseModel<Object> result) {
                        getV().closeLoadDialog();
                        getV().addSuccess();
                    }
                });
    }
}
