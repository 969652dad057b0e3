/*
 * Issues three account calls for the payment-management screen and hands their outcomes back to
 * PaymentManagerActivity. Each call runs the same chain: the service observable passes through
 * XApi's response check and thread scheduler, and is bound to the activity's lifecycle before an
 * AppApiSubscriber receives it. getInfo delivers account details, while the two password calls
 * fetch a redirect URL and, on success, open it in BrowserActivity. Every failure path closes the
 * loading dialog, shows the error and hands null to getInfoSuccess.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.toast.ToastManager;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.AccountInfoModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.PayPasswordModel;
import com.mivivan.spiderletter.ui.common.BrowserActivity;
import com.mivivan.spiderletter.ui.myWallet.PaymentManagerActivity;

public class PaymentManagerPresent extends XPresent<PaymentManagerActivity> {

    public void getInfo() {

        // The api transformer turns a bad response into an error before scheduling, and
        // bindToLifecycle comes last so no callback reaches the activity once it has been
        // destroyed.
        Api.getService()
                .getMemberAccountInfo()
                .compose(XApi.<BaseModel<AccountInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<AccountInfoModel>>getScheduler())
                .compose(getV().<BaseModel<AccountInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<AccountInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed before anything else so it never stays up; null
                        // tells the view that no account data arrived, so getInfoSuccess must
                        // accept null.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<AccountInfoModel> result) {
                        getV().closeLoadDialog();
                        getV().getInfoSuccess(result.result);
                    }
                });

    }

    public void modifyAppPassword() {

        Api.getService()
                .modifyAppPassword()
                .compose(XApi.<BaseModel<PayPasswordModel>>getApiTransformer())
                .compose(XApi.<BaseModel<PayPasswordModel>>getScheduler())
                .compose(getV().<BaseModel<PayPasswordModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<PayPasswordModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        // A failed password call is reported through getInfoSuccess(null) as well,
                        // the same path getInfo uses.
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<PayPasswordModel> result) {
                        getV().closeLoadDialog();

                        // Only the exact, case-sensitive code "SUCCESS" opens the browser; any
                        // other code, such as "FAIL", shows the server's retMsg as a toast
                        // instead.
                        if (result.result.getRetCode().equals("SUCCESS")){
                            String url = result.result.getRedirectUrl();
                            // getV() is cast to Activity so the router can start BrowserActivity
                            // from it; the url extra carries the redirect address returned by the
                            // server.
                            Router.newIntent((Activity) getV())
                                    .putString("title", "修改支付密码")
                                    .putString("type", "modifyAppPassword")
                                    .putString("url", url)
                                    .to(BrowserActivity.class)
                                    .launch();
                        }else {
                            ToastManager.showToast(getV().getBaseContext(), result.result.getRetMsg());
                        }
                    }
                });

    }
    public void changeAppPassword() {

        Api.getService()
                .changeAppPassword()
                .compose(XApi.<BaseModel<PayPasswordModel>>getApiTransformer())
                .compose(XApi.<BaseModel<PayPasswordModel>>getScheduler())
                .compose(getV().<BaseModel<PayPasswordModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<PayPasswordModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<PayPasswordModel> result) {
                        getV().closeLoadDialog();

                        if (result.result.getRetCode().equals("SUCCESS")){
                            String url = result.result.getRedirectUrl();
                            // Differs from modifyAppPassword only in the title and the
                            // "changeAppPassword" type extra; the url extra is filled the same
                            // way.
                            Router.newIntent((Activity) getV())
                                    .putString("title", "忘记支付密码")
                                    .putString("type", "changeAppPassword")
                                    .putString("url", url)
                                    .to(BrowserActivity.class)
                                    .launch();
                        }else {
                            ToastManager.showToast(getV().getBaseContext(), result.result.getRetMsg());
                        }
                    }
                });

    }
}
