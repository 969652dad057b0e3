/*
 * Loads one page of the member's bill list for a given month and hands it to AccountBookActivity.
 * The request is bound to the activity's lifecycle, and both outcomes close the loading dialog
 * first. On failure the error is shown and getInfoSuccess still runs, with null.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.AccountBookListModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.myWallet.AccountBookActivity;

public class AccountBookPresent extends XPresent<AccountBookActivity> {
    public void memberBillDetailList(int startPage, int pageSize, String month) {
        // The service takes pageSize first and startPage second, so page 2 with 20 rows calls
        // memberBillList(20, 2, month).
        Api.getService().memberBillList(pageSize, startPage, month)
                .compose(XApi.<BaseModel<AccountBookListModel>>getApiTransformer())
                .compose(XApi.<BaseModel<AccountBookListModel>>getScheduler())
                .compose(getV().<BaseModel<AccountBookListModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<AccountBookListModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<AccountBookListModel> result) {
                        getV().closeLoadDialog();
                        // Only the payload result.result is passed on, not the BaseModel wrapper.
                        getV().getInfoSuccess(result.result);
                    }


                });
    }
}
