/*
 * Runs the search screen's network requests for articles and for video series, plus a report on a
 * series, and hands each outcome back to the attached HeadLinesSearchFragment. Each method builds
 * the same chain: a request from Api.getService(), then the framework's API transformer, its
 * scheduler and the fragment's lifecycle binding, and finally an AppApiSubscriber whose two
 * callbacks drive the view. The presenter keeps no state of its own, so the keyword and page
 * number must be supplied by the caller on every call.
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
import com.mivivan.spiderletter.ui.headLines.HeadLinesSearchFragment;

import java.util.Map;

public class HeadLinesSearchPresent extends XPresent<HeadLinesSearchFragment> {

    /**
     * 搜索文章列表
     *
     * @param keyWord 关键词
     * @param page    当前页数
     */
    public void searchArticleList(String keyWord, int page) {
        // The page size is fixed at 20 here rather than taken from the caller, so each page the
        // fragment asks for holds at most 20 articles. The lifecycle binding is composed last so
        // that it can end the whole chain once the fragment's lifecycle ends.
        Api.getService().searchArticleList(keyWord, page, 20)
                .compose(XApi.<BaseModel<BasePageModel<HeadLinesModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<HeadLinesModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<HeadLinesModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<HeadLinesModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad is called on both the failure and the success path, so the
                        // fragment's loading state ends whichever way the request finishes.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<HeadLinesModel>> basePageModelBaseModel) {
                        getV().finishLoad();
                        // Only the result field of the wrapper is passed on. It is the page object
                        // of HeadLinesModel items and may hold no items.
                        getV().showArticleList(basePageModelBaseModel.result);
                    }
                });
    }

    /**
     * 获取视频列表的请求
     *
     * @param keyWord 关键词
     * @param page    当前页数
     * @param finish  是否完结
     */
    public void searchVideoList(String keyWord, int page, int finish) {
        // This is the same chain as the article search with the same fixed page size of 20. The
        // finish flag is passed straight through to the server to choose finished or unfinished
        // series.
        Api.getService().searchSpiderShadowList(keyWord, page, finish, 20)
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<SpiderShadowModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SpiderShadowModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // As in the article search, the load is finished before the error is
                        // shown, so no loading state is left running on failure.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SpiderShadowModel>> basePageModelBaseModel) {
                        getV().finishLoad();
                        // showVideoList receives the page of SpiderShadowModel items taken from
                        // result.
                        getV().showVideoList(basePageModelBaseModel.result);
                    }
                });
    }

    /**
     * 电视剧的举报
     *
     * @param params          请求参数
     * @param spiderShadowId id
     */
    public void report(long spiderShadowId, Map<String, Object> params) {
        // Unlike the two searches, both paths here close the loading dialog rather than ending a
        // list load. Success calls reportSuccess with nothing from the response body.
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
