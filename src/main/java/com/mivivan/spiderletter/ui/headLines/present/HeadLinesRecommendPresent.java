/*
 * Feeds the headline list fragment. channelArticleList and channelVideoList load pages of articles
 * or videos for a channel, while newsShield and report send one-off actions about a user or an
 * item. The paged loads end the view's loading state through finishLoad, while the one-off actions
 * use the load dialog. Every request uses the shared transformer, scheduler and lifecycle chain
 * and reports to HeadLinesFragment through getV().
 */
package com.mivivan.spiderletter.ui.headLines.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.HeadLinesModel;
import com.mivivan.spiderletter.model.SpiderShadowModel;
import com.mivivan.spiderletter.ui.headLines.HeadLinesFragment;

import java.util.Map;

public class HeadLinesRecommendPresent extends XPresent<HeadLinesFragment> {

    /**
     * @param channelId 频道
     * @param pageNo    页码
     */
    public void channelArticleList(String channelId, int pageNo, int userTag) {
        // userTag is forwarded unchanged between pageNo and the fixed 20. finishLoad runs before
        // either outcome is shown, so the loading state ends whether the page loads or fails, and
        // the whole BasePageModel goes to showArticleList.
        Api.getService().channelArticleList(channelId, pageNo, userTag, 20)
                .compose(XApi.<BaseModel<BasePageModel<HeadLinesModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<HeadLinesModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<HeadLinesModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<HeadLinesModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<HeadLinesModel>> data) {
                        getV().finishLoad();
                        getV().showArticleList(data.result);
                    }
                });
    }

    /**
     * @param channelId 频道
     * @param pageNo    页码
     */
    public void channelVideoList(String channelId, int pageNo) {
        // Works like channelArticleList but with no userTag, and returns SpiderShadowModel pages
        // to showVideoList.
        Api.getService().channelVideoList(channelId, pageNo, 20)
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<SpiderShadowModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SpiderShadowModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SpiderShadowModel>> data) {
                        getV().finishLoad();
                        getV().showVideoList(data.result);
                    }
                });
    }

    /**
     * Sends a shield request for userId. On success only shieldSuccess is called; the load dialog
     * is closed only when the request fails.
     */
    public void newsShield(long userId) {
        Api.getService().newsShield(userId)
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
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().shieldSuccess();
                    }
                });
    }

    /**
     * Reports the item mainId, with details from the map, through the spiderShadowReport endpoint.
     * Unlike newsShield it closes the load dialog on both paths before calling reportSuccess or
     * showNetError.
     */
    public void report(long mainId, Map<String, Object> map) {
        Api.getService().spiderShadowReport(mainId, map)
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
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().closeLoadDialog();
                        getV().reportSuccess();
                    }
                });
    }
}
