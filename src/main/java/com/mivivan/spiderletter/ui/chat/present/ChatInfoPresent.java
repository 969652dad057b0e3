/*
 * Fetches a friend's profile by id for ChatInfoActivity and hands the result back to that view.
 * The request passes through XApi's API transformer and scheduler and is bound to the view's
 * lifecycle before it is subscribed. Either outcome first closes the load dialog.
 */
package com.mivivan.spiderletter.ui.chat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.chat.ChatInfoActivity;

public class ChatInfoPresent extends XPresent<ChatInfoActivity>{
    public void friendInfo(long id){
        Api.getService().friendInfo(id)
                .compose(XApi.<BaseModel<UserInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UserInfoModel>>getScheduler())
                .compose(getV().<BaseModel<UserInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UserInfoModel>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed before the error is reported, so the view does not
                        // stay in its loading state after a failed request.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UserInfoModel> o) {
                        getV().closeLoadDialog();
                        getV().showData(o.result);
                    }
                });
    }
}
