/*
 * Backs the expert application screen with two independent requests: famous submits the caller's
 * map, and spiderBlogInfo fetches a SpiderBlogModel to display. Both use the shared transformer,
 * scheduler and lifecycle chain, and both report to FamousExpertsApplyActivity through getV().
 */
package com.mivivan.spiderletter.ui.headLines.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.SpiderBlogModel;
import com.mivivan.spiderletter.ui.headLines.FamousExpertsApplyActivity;

import java.util.Map;

public class FamousExpertsApplyPresent extends XPresent<FamousExpertsApplyActivity> {


    /**
     * Submits the application map. The failure path closes the load dialog before showNetError,
     * but the success path calls only Success.
     */
    public void famous(Map<String, Object> map) {
        Api.getService().famous(map)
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
                        getV().Success();
                    }
                });
    }

    /**
     * Fetches blog info with no arguments. On failure the NetError is dropped and the view's
     * no-argument NetError method is called instead of showNetError, so the view receives no error
     * details.
     */
    public void spiderBlogInfo() {
        Api.getService().spiderBlogInfo()
                .compose(XApi.<BaseModel<SpiderBlogModel>>getApiTransformer())
                .compose(XApi.<BaseModel<SpiderBlogModel>>getScheduler())
                .compose(getV().<BaseModel<SpiderBlogModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<SpiderBlogModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().NetError();
                    }

                    @Override
                    public void onNextProcessed(BaseModel<SpiderBlogModel> data) {
                        getV().closeLoadDialog();
                        getV().showData(data.result);
                    }
                });
    }
}
