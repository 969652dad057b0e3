/*
 * Sends a recommend request for one article and reports the outcome to RecommendHeadLineActivity.
 * The request passes through the API transformer, the scheduler and the activity's lifecycle
 * binding. AppApiSubscriber then delivers either a NetError or the reply, and both paths close the
 * loading dialog first.
 */
package com.mivivan.spiderletter.ui.spiderGuest.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.spiderGuest.RecommendHeadLineActivity;

import java.util.Map;

public class RecommendHeadLinePresent extends XPresent<RecommendHeadLineActivity> {
    public void recommend(long articleId, Map<String, Object> p) {
        // The reply body is BaseModel<Object> and is never read. Only the arrival of
        // onNextProcessed matters, and that is what triggers recommendSuccess.
        Api.getService().circleArticleRecommend(articleId, p)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        getV().recommendSuccess();
                    }
                });
    }
}
