/*
 * Presenter for the bank-card list screen: it loads the member's saved cards and deletes a card by
 * its number, reporting results to the list activity. Both calls share the transformer, scheduler
 * and lifecycle chain, and every callback closes the load dialog before updating the view.
 */
package com.mivivan.spiderletter.ui.bank.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.bank.BankListActivity;

import java.util.List;

public class BankListPresent extends XPresent<BankListActivity> {

    /**
     * Fetches the saved cards from memberBankRecord and passes result straight to getListSuccess.
     */
    public void getList(long memberId){
        Api.getService()
                .memberBankRecord()
                .compose(XApi.<BaseModel<List<BankCardModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<BankCardModel>>>getScheduler())
                .compose(getV().<BaseModel<List<BankCardModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<BankCardModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        // On failure the view still gets getListSuccess(null), so its list
                        // handling runs with null after the error is shown.
                        getV().getListSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<BankCardModel>> bankListModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().getListSuccess(bankListModelBaseModel.result);
                    }
                });
    }

    /**
     * Deletes by cardNo via deleteBatch; success only calls deleteSuccess, so any refresh of the
     * list is left to the view.
     */
    public void delete(String cardNo){
        Api.getService()
                .deleteBatch(cardNo)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        // A failed delete reports through getListSuccess(null), the same path as a
                        // failed load.
                        getV().getListSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> bankListModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().deleteSuccess();
                    }
                });

    }

}
