/*
 * Loads one bill's details by id and passes the AccountBookModel to
 * TransactionRecordsActivity.getInfoSuccess, after the shared XApi response check, scheduling and
 * lifecycle binding.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.AccountBookModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.myWallet.TransactionRecordsActivity;

public class TransactionRecordsPresent extends XPresent<TransactionRecordsActivity>{
    public void memberBillDetailById(long id) {
        Api.getService()
                .memberBillDetailById(id)
                .compose(XApi.<BaseModel<AccountBookModel>>getApiTransformer())
                .compose(XApi.<BaseModel<AccountBookModel>>getScheduler())
                .compose(getV().<BaseModel<AccountBookModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<AccountBookModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure only the dialog is closed and the error shown; unlike the
                        // wallet presenters, getInfoSuccess is not called, so the view keeps
                        // whatever it displayed before.
                        getV().closeLoadDialog();
                        getV().showNetError(error);

                    }
                    @Override
                    public void onNextProcessed(BaseModel<AccountBookModel> result) {
                        getV().closeLoadDialog();
                        getV().getInfoSuccess(result.result);
                    }
                });
    }
}
