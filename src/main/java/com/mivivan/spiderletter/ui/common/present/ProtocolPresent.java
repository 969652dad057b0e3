package com.mivivan.spiderletter.ui.common.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.common.ProtocolActivity;

public class ProtocolPresent extends XPresent<ProtocolActivity> {

    public void articleDetail(String noticeId) {
        Api.getService()
                .articleDetail(noticeId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ArticleModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ArticleModel> data) {
                        getV().closeLoadDialog();
                        getV().showData(data.result);
                    }
                });
    }
}
