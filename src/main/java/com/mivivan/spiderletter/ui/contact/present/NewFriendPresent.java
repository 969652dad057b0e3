/*
 * Fetches the new-or-add-friend data for NewFriendActivity and passes it to showData. It ends the
 * view's loading state with finishLoad on both failure and success, before the error or the data
 * is shown.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.NewOrAddFriendModel;
import com.mivivan.spiderletter.ui.contact.NewFriendActivity;

/**
 * 新朋友Present.
 */
public class NewFriendPresent extends XPresent<NewFriendActivity> {
    /**
     * 新朋友列表
     */
    public void newOrAddFriendList() {
        // The request always passes the fixed argument 1, so callers cannot ask for anything else.
        // The whole NewOrAddFriendModel goes to the view without checks.
        Api.getService().newOrAddFriendList(1)
                .compose(XApi.<BaseModel<NewOrAddFriendModel>>getApiTransformer())
                .compose(XApi.<BaseModel<NewOrAddFriendModel>>getScheduler())
                .compose(getV().<BaseModel<NewOrAddFriendModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<NewOrAddFriendModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<NewOrAddFriendModel> result) {
                        getV().finishLoad();
                        getV().showData(result.result);
                    }
                });
    }
}
