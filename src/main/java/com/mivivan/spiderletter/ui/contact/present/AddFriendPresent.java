/*
 * Network calls for AddFriendActivity. Each method takes an Observable from the Api service,
 * applies XApi's API transformer and scheduler, ties it to the view's lifecycle, and reports back
 * through an AppApiSubscriber. Both outcomes first end the view's loading state, then show either
 * the error or the result.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.MyContacts;
import com.mivivan.spiderletter.model.NewOrAddFriendModel;
import com.mivivan.spiderletter.ui.contact.AddFriendActivity;

import java.util.List;

/**
 *
 * 获取新的好友列表
 */
public class AddFriendPresent extends XPresent<AddFriendActivity> {
    /**
     * 获取新的好友列表
     */
    public void newOrAddFriendList(){
        // Requests with the fixed argument 2 and hands the result to showData. finishLoad runs in
        // both branches, so the refresh indicator stops whether the call fails or succeeds.
        Api.getService().newOrAddFriendList(2)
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
                    public void onNextProcessed(BaseModel<NewOrAddFriendModel> baseModel) {
                        getV().finishLoad();
                        getV().showData(baseModel.result);
                    }
                });
    }

    /**
     * 导入通讯录列表
     */
    public void contactsImport(final List<MyContacts> param){
        // On success the view gets back the same list the caller uploaded, not anything from the
        // response. The parameter is captured by the subscriber for that purpose.
        Api.getService().contactsImport(param)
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
                        getV().closeLoadDialog();
                        getV().importSuccess(param);
                    }
                });
    }

}
