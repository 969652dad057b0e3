/*
 * Fetches the whole quotation ranking in one call and hands it to QuotationRankActivity. The
 * request passes through the API transformer, the scheduler and the view's lifecycle binding
 * before the subscriber runs; success and failure both end the refresh through finishLoad before
 * showing the list or the error.
 */
package com.mivivan.spiderletter.ui.quotations.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.QuotationRankModel;
import com.mivivan.spiderletter.ui.quotations.QuotationRankActivity;

import java.util.List;

/**
 * 语录排行榜：一次请求取回整个榜单（按点赞数从高到低）。
 */
public class QuotationRankPresent extends XPresent<QuotationRankActivity> {

    public void quotationRankList() {
        // bindToLifecycle ends the subscription when the activity goes away, so the callbacks
        // below are not delivered to a destroyed view.
        Api.getService().quotationRank()
                .compose(XApi.<BaseModel<List<QuotationRankModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<QuotationRankModel>>>getScheduler())
                .compose(getV().<BaseModel<List<QuotationRankModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<QuotationRankModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<QuotationRankModel>> model) {
                        getV().finishLoad();
                        getV().showList(model.result);
                    }
                });
    }
}
