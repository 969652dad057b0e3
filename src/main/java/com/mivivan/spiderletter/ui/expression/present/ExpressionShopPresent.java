/*
 * Fetches the current user's artist status and hands it to ExpressionShopActivity, which decides
 * where to go next. The request takes no arguments and passes the XDroidMvp API transformer, the
 * scheduler transformer and the view's lifecycle binding.
 */
package com.mivivan.spiderletter.ui.expression.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ArtistInfoModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.expression.ExpressionShopActivity;

public class ExpressionShopPresent extends XPresent<ExpressionShopActivity> {

    public void artistStatus() {
        Api.getService().artistStatus()
                .compose(XApi.<BaseModel<ArtistInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ArtistInfoModel>>getScheduler())
                .compose(getV().<BaseModel<ArtistInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ArtistInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ArtistInfoModel> artistInfoModelBaseModel) {
                        getV().closeLoadDialog();
                        // The response's result field goes to goNext as it is, after the load
                        // dialog closes, so the activity must handle whatever the server returned,
                        // including an empty status.
                        getV().goNext(artistInfoModelBaseModel.result);
                    }
                });
    }
}
