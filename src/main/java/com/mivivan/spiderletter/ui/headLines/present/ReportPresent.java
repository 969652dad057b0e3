/*
 * Sends report requests from ReportActivity, one for an article and one for a series, and tells
 * the activity when each one finishes. Both methods build the same request chain and use identical
 * callbacks: close the loading dialog, then either show the NetError or call reportSuccess.
 * Because the callbacks are the same, the activity cannot tell from the callback alone which kind
 * of report succeeded.
 */
package com.mivivan.spiderletter.ui.headLines.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.headLines.ReportActivity;

import java.util.Map;

public class ReportPresent extends XPresent<ReportActivity> {

    /**
     * 举报文章
     * @param articleId 文章id
     * @param param 请求参数
     */
    public void articleReport(long articleId, Map<String, Object> param){
        // The article id and the params map go to articleReport unchanged. The lifecycle binding
        // ends the subscription if the activity's lifecycle ends before a response arrives.
        Api.getService().articleReport(articleId, param)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The dialog is closed before the error is shown, on this path and on the
                        // success path alike.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().closeLoadDialog();
                        getV().reportSuccess();
                    }
                });
    }

    /**
     * 电视剧举报
     * @param spiderShadowId 电视剧id
     * @param params 请求参数
     */
    public void report(long spiderShadowId, Map<String, Object> params) {
        // This sends the same spiderShadowReport request with the same callbacks as report in
        // HeadLinesSearchPresent, but the outcome is delivered to ReportActivity.
        Api.getService().spiderShadowReport(spiderShadowId, params)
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
                        getV().reportSuccess();
                    }
                });
    }
}
