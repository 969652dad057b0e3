/*
 * Presenter for granting group manager rights. It loads the members of a group and then sends the
 * grant for one chosen member. Both calls use the same transformer, scheduler and lifecycle chain.
 * Every callback closes the view's loading dialog first and then shows either the result or the
 * NetError. The two calls share no state, and the view supplies groupId and memberId.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.secretaryDesk.AuthorizedManagerActivity;

import java.util.List;

public class AuthorizedManagerPresent extends XPresent<AuthorizedManagerActivity> {

    public void commonGroupMemberList(long groupId) {
        Api.getService().commonGroupMemberList(groupId)
                .compose(XApi.<BaseModel<List<MemberModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MemberModel>>>getScheduler())
                .compose(getV().<BaseModel<List<MemberModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<MemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<MemberModel>> listBaseModel) {
                        getV().closeLoadDialog();
                        // result goes to the view as returned, with no null or empty-list check
                        // here.
                        getV().showList(listBaseModel.result);
                    }
                });
    }

    /**
     * 授权管理员
     */
    public void authorizedManager(long groupId, long memberId) {
        Api.getService().authorizedManager(groupId, memberId)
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
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        // authorizedSuccess takes no data from the response body.
                        getV().authorizedSuccess();
                    }
                });
    }
}
