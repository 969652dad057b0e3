/*
 * Loads the member's account information for WalletActivity through the same request chain as
 * PaymentManagerPresent.getInfo.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.AccountInfoModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.myWallet.WalletActivity;

public class WalletPresent extends XPresent<WalletActivity>{

    public void getInfo() {

        Api.getService()
                .getMemberAccountInfo()
                .compose(XApi.<BaseModel<AccountInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<AccountInfoModel>>getScheduler())
                .compose(getV().<BaseModel<AccountInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<AccountInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Whatever the failure, the dialog is closed, the error shown and
                        // getInfoSuccess receives null, so WalletActivity must treat null as "no
                        // data" rather than dereference it.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<AccountInfoModel> result) {
                        getV().closeLoadDialog();
                        // On success the unwrapped AccountInfoModel is delivered; both branches go
                        // through getInfoSuccess, making it the single entry point for refreshing
                        // the view.
                        getV().getInfoSuccess(result.result);
                    }
                });

    }
}
