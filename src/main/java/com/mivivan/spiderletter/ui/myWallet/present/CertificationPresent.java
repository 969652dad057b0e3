/*
 * Fetches a member's certification record and submits account-opening data for
 * CertificationActivity. Both requests go through XApi's response transformer and scheduler and
 * are bound to the activity's lifecycle. Each callback closes the loading dialog before doing
 * anything else.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.CertificationModel;
import com.mivivan.spiderletter.model.CertificationResultModel;
import com.mivivan.spiderletter.ui.myWallet.CertificationActivity;

import java.util.Map;

public class CertificationPresent extends XPresent<CertificationActivity> {

    /**
     * On failure the view gets getInfoSuccess(null) after the error, so it receives a result call
     * on both outcomes.
     */
    public void getInfo(long memberId) {
        Api.getService().queryByMemberId(memberId)
                .compose(XApi.<BaseModel<CertificationModel>>getApiTransformer())
                .compose(XApi.<BaseModel<CertificationModel>>getScheduler())
                .compose(getV().<BaseModel<CertificationModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<CertificationModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                        getV().getInfoSuccess(null);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<CertificationModel> result) {
                        getV().closeLoadDialog();
                        getV().getInfoSuccess(result.result);
                    }

                });
    }

    /**
     * params is passed to openAccount unchanged. On success the view gets the
     * CertificationResultModel through setResultModel; on failure only the error is shown, with no
     * result call.
     */
    public void submit(Map<String, Object> params) {
        Api.getService().openAccount(params)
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
                    public void onNextProcessed(BaseModel<CertificationResultModel> result) {
                        getV().closeLoadDialog();
                        getV().setResultModel(result.result);
                    }
                });
    }
}
