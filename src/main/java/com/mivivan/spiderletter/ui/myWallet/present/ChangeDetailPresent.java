/*
 * Fetches a single account detail by id for ChangeDetailActivity, bound to its lifecycle, and
 * passes the payload to getInfoSuccess.
 */
package com.mivivan.spiderletter.ui.myWallet.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.ChangeDetailModel;
import com.mivivan.spiderletter.ui.myWallet.ChangeDetailActivity;

public class ChangeDetailPresent extends XPresent<ChangeDetailActivity> {
    public void selectAccountDetailById(long id) {
        Api.getService().selectAccountDetailById(id)
                .compose(XApi.<BaseModel<ChangeDetailModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ChangeDetailModel>>getScheduler())
                .compose(getV().<BaseModel<ChangeDetailModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ChangeDetailModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ChangeDetailModel> result) {
                        getV().closeLoadDialog();
                        getV().getInfoSuccess(result.result);
                    }
                });
    }
}
