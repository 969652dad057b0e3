/*
 * Sends a transfer request built by the transfer screen and decides what follows from the reply.
 * On failure the loading dialog is closed and the error shown; when the reply's success field is
 * "true" it opens the in-app browser at the returned address and closes the transfer screen with
 * RESULT_OK, otherwise it toasts the server's error message.
 */
package com.mivivan.spiderletter.ui.transferAccounts.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.RechangeModel;
import com.mivivan.spiderletter.ui.common.BrowserActivity;
import com.mivivan.spiderletter.ui.transferAccounts.TransferAccountsActivity;

import java.util.Map;

public class TransferAccountsPresennt extends XPresent<TransferAccountsActivity> {

    /**
     * receiptMemberId is passed separately so it can be forwarded to the browser screen on
     * success.
     */
    public void transfer(Map<String, Object> map, final long receiptMemberId) {
        Api.getService().transfer(map)
                .compose(XApi.<BaseModel<RechangeModel>>getApiTransformer())
                .compose(XApi.<BaseModel<RechangeModel>>getScheduler())
                .compose(getV().<BaseModel<RechangeModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<RechangeModel>>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Closes the dialog opened in the activity's next before showing the
                        // error.
                        getV().closeLoadDialog();
                        getV().showNetError(e);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<RechangeModel> model) {
                        getV().closeLoadDialog();
                        // Success is compared as the exact string "true", so any other value,
                        // including "TRUE", takes the error branch.
                        if(model.result.getSuccess().equals("true")) {
                            // The browser gets a fixed title, the returned result as its url, the
                            // type "transfer", the receiver's member id and the records as
                            // serializable data.
                            Router.newIntent((Activity) getV())
                                    .putString("title", "支付密码")
                                    .putString("url", model.result.getResult())
                                    .putString("type", "transfer")
                                    .putLong("receiptMemberId", receiptMemberId)
                                    .putSerializable("data", model.result.getRecords())
                                    .to(BrowserActivity.class)
                                    .launch();
                            // The result is set before the screen is popped so the caller receives
                            // RESULT_OK.
                            getV().setResult(Activity.RESULT_OK);
                            Router.pop((Activity) getV());
                        } else {
                            getV().toast(model.result.getErrorMsg());
                        }

                    }
                });
    }
}
