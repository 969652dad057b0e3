/*
 * Runs the two server calls behind RechargeActivity and reports each outcome back to that view.
 * Both calls are built the same way: the service Observable goes through XApi's API transformer,
 * then XApi's scheduler, then the view's bindToLifecycle, and ends in an AppApiSubscriber. That
 * subscriber's onFail or onNextProcessed drives the view. Every callback closes the view's loading
 * dialog before doing anything else. A recharge whose result reports success opens
 * BrowserActivity; any other recharge result shows the server's error message.
 */
package com.mivivan.spiderletter.ui.rechargeAndWithdraw.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.RechangeModel;
import com.mivivan.spiderletter.ui.common.BrowserActivity;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.RechargeActivity;

import java.util.List;
import java.util.Map;

public class RechargePresent extends XPresent<RechargeActivity> {

    /**获取银行卡列表*/
    public void getList(long userId){
        // The request is tied to the view through bindToLifecycle, so its result is delivered only
        // while the activity's lifecycle binding lasts.
        Api.getService().memberBankRecord()
                .compose(XApi.<BaseModel<List<BankCardModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<BankCardModel>>>getScheduler())
                .compose(getV().<BaseModel<List<BankCardModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<BankCardModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        // On failure the view still gets getListSuccess, with null, so its list
                        // handler must treat null as "no cards".
                        getV().getListSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<BankCardModel>> model) {
                        getV().closeLoadDialog();
                        // The same view method gets the server's result here and null on failure.
                        getV().getListSuccess(model.result);
                    }
                });
    }

    /**充值*/
    public void recharge(Map<String,Object> params){
        Api.getService().recharge(params)
                .compose(XApi.<BaseModel<RechangeModel>>getApiTransformer())
                .compose(XApi.<BaseModel<RechangeModel>>getScheduler())
                .compose(getV().<BaseModel<RechangeModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<RechangeModel>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<RechangeModel> model) {
                        getV().closeLoadDialog();
                        // success is compared as the literal string "true" rather than parsed, so
                        // a value such as "True" or "1" goes to the error branch.
                        if(model.result.getSuccess().equals("true")){
                            // The view is cast to Activity to build the intent. BrowserActivity
                            // gets the server-supplied URL, the type marker "rechange" and the
                            // records object as a Serializable extra.
                            Router.newIntent((Activity) getV())
                                    .putString("title","支付密码")
                                    .putString("url",model.result.getResult())
                                    .putString("type","rechange")
                                    .putSerializable("data",model.result.getRecords())
                                    .to(BrowserActivity.class)
                                    .launch();
                        }else {
                            // Shown whenever success is not exactly "true".
                            getV().toast(model.result.getErrorMsg());
                        }
                    }
                });
    }
}
