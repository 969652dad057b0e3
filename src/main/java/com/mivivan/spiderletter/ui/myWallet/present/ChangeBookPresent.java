/*
 * Loads one page of bill detail entries for ChangeBookActivity, bound to its lifecycle. Each
 * outcome closes the loading dialog first, then either shows the error and passes null to
 * getInfoSuccess, or passes the payload.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.ChangeBookListModel;
import com.mivivan.spiderletter.ui.myWallet.ChangeBookActivity;

public class ChangeBookPresent extends XPresent<ChangeBookActivity> {
    public void memberBillDetailList(int startPage, int pageSize) {
        // Arguments go to memberBillDetailList with pageSize before startPage, e.g. page 1 with 10
        // rows calls it with (10, 1).
        Api.getService().memberBillDetailList(pageSize, startPage)
                .compose(XApi.<BaseModel<ChangeBookListModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChangeBookListModel>>getScheduler())
                .compose(getV().<BaseModel<ChangeBookListModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ChangeBookListModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ChangeBookListModel> result) {
                        getV().closeLoadDialog();
                        getV().getInfoSuccess(result.result);
                    }


                });
    }
}
