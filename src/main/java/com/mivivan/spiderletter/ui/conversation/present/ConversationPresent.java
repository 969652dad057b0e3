/*
 * Presenter for ConversationFragment that loads the customer-service contact list. The request
 * passes through the API transformer and scheduler, and its subscription is bound to the
 * fragment's lifecycle. Both outcomes close the fragment's loading dialog first. A failure then
 * shows the network error, and a success hands the list to setService.
 */
package com.mivivan.spiderletter.ui.conversation.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.conversation.ConversationFragment;

import java.util.List;

public class ConversationPresent extends XPresent<ConversationFragment> {

    /**
     * Called from the fragment's initData right after it shows its loading dialog.
     */
    public void serviceList() {
        Api.getService()
                .serviceList()
                .compose(XApi.<BaseModel<List<FriendModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<FriendModel>>>getScheduler())
                .compose(getV().<BaseModel<List<FriendModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<FriendModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Dialog closing comes first in both callbacks, so the dialog never
                        // outlives the request.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<FriendModel>> model) {
                        getV().closeLoadDialog();
                        // model.result is stored as is; the fragment's header click handler copes
                        // with null or empty.
                        getV().setService(model.result);
                    }
                });
    }

}
