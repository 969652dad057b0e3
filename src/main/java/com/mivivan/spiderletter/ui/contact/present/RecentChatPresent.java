/*
 * Presenter for the recent-chat screen that sends two server requests, a group member lookup and a
 * group creation, and hands each outcome back to its view. Each request runs through the same
 * chain: the library's API transformer on the response, then the scheduler transformer, then the
 * view's lifecycle binding, so the subscription ends with the screen. Both success and failure
 * close the view's load dialog before reporting, so the view is expected to have opened it before
 * calling.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.contact.RecentChatActivity;

import java.util.List;
import java.util.Map;

public class RecentChatPresent extends XPresent<RecentChatActivity> {
    public RecentChatPresent() {
    }

    /**
     * Fetches the members of the group with this id; on success the member list, taken from the
     * model's result field, goes to the view's settingDisable.
     */
    public void groupMemberList(long id) {
        Api.getService().groupMemberList(id)
                .compose(XApi.<BaseModel<List<MemberModel>>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<List<MemberModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<MemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<MemberModel>> model) {
                        getV().closeLoadDialog();
                        getV().settingDisable(model.result);
                    }
                });
    }

    /**
     * Posts the given parameter map unchanged as a new-group request and passes the created group
     * from the result field to createSuccess.
     */
    public void createGroup(Map<String, Object> params) {
        Api.getService().createGroup(params)
                .compose(XApi.<BaseModel<GroupModel>>getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<BaseModel<GroupModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<GroupModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<GroupModel> model) {
                        getV().closeLoadDialog();
                        getV().createSuccess(model.result);
                    }
                });
    }
}
