/*
 * Submits a price setting for an expression from caller-built parameters and tells
 * ExpressionMakePriceActivity how it went. The request passes the XDroidMvp API transformer, the
 * scheduler transformer and the view's lifecycle binding. Each callback closes the load dialog
 * before showing the error or calling settingSuccess.
 */
package com.mivivan.spiderletter.ui.expression.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.expression.ExpressionMakePriceActivity;

import java.util.Map;

public class ExpressionMakePricePresent extends XPresent<ExpressionMakePriceActivity> {

    /**
     * The map is forwarded unchanged to settingExpressionPrice, so the activity decides its keys
     * and values.
     */
    public void makePrice(Map<String, Object> params){
        Api.getService().settingExpressionPrice(params)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        getV().settingSuccess();
                    }
                });
    }
}
