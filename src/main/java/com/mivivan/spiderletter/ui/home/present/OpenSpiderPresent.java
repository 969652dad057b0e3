/*
 * Presenter that reads a SpiderBlogModel with spiderBlogInfo and submits blog fields with
 * openSpiderBlog or editSpiderBlog. All three requests compose the API transformer, the scheduler
 * and the view's lifecycle binding, and close the loading dialog on both outcomes before
 * reporting. The two write requests share one success callback, operateSuccess, so the callback
 * alone does not tell the view which of them finished. The view has to track which request it
 * started.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.SpiderBlogModel;
import com.mivivan.spiderletter.ui.home.OpenSpiderActivity;

import java.util.Map;

public class OpenSpiderPresent extends XPresent<OpenSpiderActivity> {
    /**
     * The caller's field map is forwarded unchanged. The response body is typed Object and never
     * read, so success is only the operateSuccess signal.
     */
    public void openSpiderBlog(Map<String, Object> params) {
        Api.getService().openSpiderBlog(params).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().operateSuccess();
                    }
                });
    }

    /**
     * This differs from openSpiderBlog only in the endpoint it calls. Its params handling and both
     * callbacks are the same.
     */
    public void editSpiderBlog(Map<String, Object> params) {
        Api.getService().editSpiderBlog(params).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().operateSuccess();
                    }
                });
    }

    /**
     * Sends no arguments. The SpiderBlogModel in result is passed to showData, and failures go
     * through the same dialog-then-error path as the write calls.
     */
    public void spiderBlogInfo() {
        Api.getService().spiderBlogInfo().compose(XApi.<BaseModel<SpiderBlogModel>>getApiTransformer())
                .compose(XApi.<BaseModel<SpiderBlogModel>>getScheduler())
                .compose(getV().<BaseModel<SpiderBlogModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<SpiderBlogModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<SpiderBlogModel> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().showData(basePageModelBaseModel.result);
                    }
                });
    }
}
