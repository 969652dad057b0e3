/*
 * Sends three group requests for ChatActivity, each keyed by one long id: loading a group's
 * detail, a sign action for a group, and clearing an unread count. Every call goes through the
 * same chain before it is subscribed: XApi's transformer, then XApi's scheduler, then the view's
 * lifecycle binding.
 */
package com.mivivan.spiderletter.ui.chat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.GroupDetailModel;
import com.mivivan.spiderletter.ui.chat.ChatActivity;

public class ChatPresent extends XPresent<ChatActivity>{
    public void groupDetail(long id){
        Api.getService().groupDetail(id)
                .compose(XApi.<BaseModel<GroupDetailModel>>getApiTransformer())
                .compose(XApi.<BaseModel<GroupDetailModel>>getScheduler())
                .compose(getV().<BaseModel<GroupDetailModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<GroupDetailModel>>() {
                    @Override
                    public void onNextProcessed(BaseModel<GroupDetailModel> groupDetailModelBaseModel) {
                        // Only the result field of the response reaches the view, and it goes
                        // through showSign rather than a general show method.
                        getV().showSign(groupDetailModelBaseModel.result);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void groupSign(long id){
        // The response is typed BaseModel<Object>, so no field of its body is read here.
        Api.getService().groupSign(id)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    public void onNextProcessed(BaseModel<Object> groupDetailModelBaseModel) {

                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void clearGroupUnReadCount(long id){
        // The id is sent to the service's clearSecretaryDeskUnReadCount endpoint. The method name
        // and the endpoint name differ, so search by the endpoint name when tracing this call.
        Api.getService().clearSecretaryDeskUnReadCount(id)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    public void onNextProcessed(BaseModel<Object> groupDetailModelBaseModel) {

                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
}
