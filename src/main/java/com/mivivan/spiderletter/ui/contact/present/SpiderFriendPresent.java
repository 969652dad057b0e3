/*
 * Presenter for the spider-guest friend list screen: list loads the friends and deleteFriend
 * removes one, each reporting back to the view. Loading signals completion through finishLoad,
 * while deletion uses the load dialog. Both chain the API transformer, the scheduler and the
 * view's lifecycle binding, so a response cannot reach the view after that binding ends.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.contact.SpiderFriendActivity;

import java.util.List;

public class SpiderFriendPresent extends XPresent<SpiderFriendActivity> {
    public SpiderFriendPresent() {
    }

    /**
     * Calls spiderGuestFriendList with the fixed argument 0 and gives the friend list from the
     * model's result field to showList; finishLoad runs first on both success and failure.
     */
    public void list() {
        Api.getService().spiderGuestFriendList(0)
                .compose(XApi.<BaseModel<List<FriendModel>>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<List<FriendModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<FriendModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<FriendModel>> model) {
                        getV().finishLoad();
                        getV().showList(model.result);
                    }
                });
    }

    /**
     * Deletion goes through handleFocusSpiderGuest, the same endpoint SpiderFriendAddPresent uses
     * to add a guest; success closes the dialog and then calls deleteSuccess.
     */
    public void deleteFriend(long id) {
        Api.getService().handleFocusSpiderGuest(id)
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
                        getV().deleteSuccess();
                    }
                });
    }
}
