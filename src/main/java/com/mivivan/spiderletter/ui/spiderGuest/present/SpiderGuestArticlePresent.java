/*
 * Backs SpiderGuestArticleActivity with two server calls: a paged article list and article
 * deletion. Each builds an Observable from Api.getService(), applies the API transformer, the
 * scheduler and the lifecycle binding, then subscribes with an AppApiSubscriber. That subscriber
 * maps failure to showNetError and success to a view callback. The list path calls finishLoad on
 * both outcomes, while the delete path calls closeLoadDialog only on failure.
 */
package com.mivivan.spiderletter.ui.spiderGuest.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestArticleActivity;

public class SpiderGuestArticlePresent extends XPresent<SpiderGuestArticleActivity> {
    public void articleList(int pageNum, int userClassifyId) {
        // userClassifyId, the literal 20 and pageNum are passed in that order. finishLoad runs in
        // both callbacks, so the view's loading state ends even when the request fails.
        Api.getService().articleList(userClassifyId, 20, pageNum)
                .compose(XApi.<BaseModel<BasePageModel<ArticleModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<ArticleModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<ArticleModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<ArticleModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<ArticleModel>> model) {
                        getV().finishLoad();
                        getV().showList(model.result);
                    }
                });
    }

    public void deleteArticle(long articleId) {
        Api.getService().deleteArticle(articleId)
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
                        // The reply body is ignored, and deleteSuccess is the only signal the view
                        // gets that the delete went through.
                        getV().deleteSuccess();
                    }
                });
    }
}
