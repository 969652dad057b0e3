/*
 * Presenter for the bank-card screen that makes three server calls: requesting an SMS code by
 * binding a card, adding a card, and loading the list of bank codes. Each method builds the same
 * chain on the service call: the API transformer, then the scheduler, then a binding to the
 * activity's lifecycle so the stream ends with it. Each subscriber reports back through the view
 * obtained from getV(). Both the failure and the success path close the load dialog first, and
 * network failures go to showNetError.
 */
package com.mivivan.spiderletter.ui.bank.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.CertificationResultModel;
import com.mivivan.spiderletter.ui.bank.BankInfoActivity;

import java.util.List;
import java.util.Map;

public class BankInfoPresent extends XPresent<BankInfoActivity> {

    /**
     * Sends params to the bindCard endpoint. A reply whose inner result reports success starts the
     * view's countdown with the returned value; otherwise the server's error message is toasted.
     */
    public void getSms(Map<String, Object> params){
        Api.getService()
                .bindCard(params)
                .compose(XApi.<BaseModel<CertificationResultModel>>getApiTransformer())
                .compose(XApi.<BaseModel<CertificationResultModel>>getScheduler())
                .compose(getV().<BaseModel<CertificationResultModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<CertificationResultModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<CertificationResultModel> bankListModelBaseModel) {
                        getV().closeLoadDialog();
                        // There are two levels of outcome: a transport failure lands in onFail,
                        // while a delivered reply can still carry a business failure, which is
                        // checked here.
                        if (bankListModelBaseModel.result.isSuccess()){
                            getV().startCountDown(bankListModelBaseModel.result.getResult());
                        }else {
                            getV().toast(bankListModelBaseModel.result.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Sends params to addBankCard and, on an accepted reply, tells the view the card was added; a
     * rejected reply shows its error message instead.
     */
    public void add(Map<String, Object> params){
        Api.getService()
                .addBankCard(params)
                .compose(XApi.<BaseModel<CertificationResultModel>>getApiTransformer())
                .compose(XApi.<BaseModel<CertificationResultModel>>getScheduler())
                .compose(getV().<BaseModel<CertificationResultModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<CertificationResultModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<CertificationResultModel> bankListModelBaseModel) {
                        getV().closeLoadDialog();
                        if (bankListModelBaseModel.result.isSuccess()){
                            getV().addSuccess();
                        }else {
                            getV().toast(bankListModelBaseModel.result.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Loads the bank code list and hands result to codeTypeList as delivered, without a success
     * check, so the view receives whatever the reply holds.
     */
    public void getBankCodeList(){
        Api.getService()
                .getBankCodeList()
                .compose(XApi.<BaseModel<List<BankCardModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<BankCardModel>>>getScheduler())
                .compose(getV().<BaseModel<List<BankCardModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<BankCardModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<BankCardModel>> bankListModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().codeTypeList(bankListModelBaseModel.result);
                    }
                });
    }

}
