/*
 * Presenter for the add-by-search screen: one search request built from a caller-supplied
 * parameter map, with its result list or network error handed back to the view. The request passes
 * through the API transformer, the scheduler and the view's lifecycle binding, in that order, and
 * either outcome first closes the view's load dialog.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.contact.SearchAddActivity;

import java.util.List;
import java.util.Map;

public class SearchAddPresent extends XPresent<SearchAddActivity> {
    public SearchAddPresent() {
    }

    /**
     * Sends the map as is to the friend-search endpoint; the user list from the model's result
     * field goes to showList.
     */
    public void search(Map<String, Object> params) {
        Api.getService().searchFriend(params)
                .compose(XApi.<BaseModel<List<UserInfoModel>>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<List<UserInfoModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<UserInfoModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<UserInfoModel>> model) {
                        getV().closeLoadDialog();
                        getV().showList(model.result);
                    }
                });
    }
}
