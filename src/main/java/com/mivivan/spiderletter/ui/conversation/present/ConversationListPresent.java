/*
 * Presenter for ConversationListFragment with two independent requests. Each request runs through
 * the API transformer and scheduler, and its subscription is bound to the view's lifecycle. The
 * service-list request closes the view's loading dialog either way, then shows the network error
 * or hands the contact list to setService. The unread-count request touches the view only on
 * success, passing the count to secretaryUnReadCount. Its failures are just logged.
 */
package com.mivivan.spiderletter.ui.conversation.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.model.UnReadCountModel;
import com.mivivan.spiderletter.ui.common.present.MainPresent;
import com.mivivan.spiderletter.ui.conversation.ConversationListFragment;

import java.util.List;

public class ConversationListPresent extends XPresent<ConversationListFragment> {

    /**
     * The view is expected to have shown its loading dialog before calling this.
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
                        // The dialog is closed before the error is shown, so a failure does not
                        // leave it open.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<FriendModel>> model) {
                        getV().closeLoadDialog();
                        getV().setService(model.result);
                    }
                });
    }

    /**
     * No dialog is involved, so a failure leaves the view unchanged.
     */
    public void secretaryUnReadCount() {
        Api.getService()
                .secretaryUnReadCount()
                .compose(XApi.<BaseModel<UnReadCountModel>>getApiTransformer())
                .compose(XApi.<BaseModel<UnReadCountModel>>getScheduler())
                .compose(getV().<BaseModel<UnReadCountModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<UnReadCountModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The log tag is MainPresent's simple class name, not this class's.
                        XLog.e(MainPresent.class.getSimpleName(), error.getMessage());
                    }

                    @Override
                    public void onNextProcessed(BaseModel<UnReadCountModel> model) {
                        // model.result is passed on unchecked.
                        getV().secretaryUnReadCount(model.result);
                    }
                });
    }

}
