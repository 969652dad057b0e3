/*
 * Loads one page of collected articles for CollectionArticleFragment by asking the service for the
 * given page number with a fixed page size of 20. On either outcome the fragment's finishLoad runs
 * first. Then the page's result or the network error is shown.
 */
package com.mivivan.spiderletter.ui.chat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.chat.CollectionArticleFragment;

public class CollectionArticlePresent extends XPresent<CollectionArticleFragment>{
    public void list(int page){
        // The page size is fixed here, so callers choose only the page number. For example,
        // list(3) requests page 3 with 20 entries.
        Api.getService().articleCollectionList(page,20)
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
                    public void onNextProcessed(BaseModel<BasePageModel<ArticleModel>> baseModelBaseModel) {
                        getV().finishLoad();
                        getV().showList(baseModelBaseModel.result);
                    }
                });
    }
}
