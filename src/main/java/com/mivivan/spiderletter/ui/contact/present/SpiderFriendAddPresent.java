/*
 * Presenter for the screen that adds spider-guest friends, combining three server calls.
 * contactList and disableList feed the view's list and report through finishLoad rather than a
 * dialog, while handleFocusSpiderGuest acts on one guest and uses the load dialog. All three chain
 * the API transformer, the scheduler and the view's lifecycle binding, so each subscription ends
 * with the view's lifecycle.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.contact.SpiderFriendAddActivity;

import java.util.List;
import java.util.Map;

public class SpiderFriendAddPresent extends XPresent<SpiderFriendAddActivity> {
    public SpiderFriendAddPresent() {
    }

    /**
     * Loads contacts for the given parameter map; finishLoad runs on both outcomes before the list
     * or the error is shown.
     */
    public void contactList(Map<String, Object> params) {
        Api.getService().contactList(params)
                .compose(XApi.<BaseModel<List<ContactModel>>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<List<ContactModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<ContactModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<ContactModel>> model) {
                        getV().finishLoad();
                        getV().showList(model.result);
                    }
                });
    }

    /**
     * Requests the spider-guest friend list with the fixed argument 0, the same call
     * SpiderFriendPresent.list makes, and passes the result to settingDisable instead of showList.
     */
    public void disableList() {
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
                        getV().settingDisable(model.result);
                    }
                });
    }

    /**
     * Sends one guest id to handleFocusSpiderGuest; the failure path closes the load dialog and
     * shows the error, while success calls addSuccess only.
     */
    public void handleFocusSpiderGuest(long id) {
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
                        getV().addSuccess();
                    }
                });
    }
}
