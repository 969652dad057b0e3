/*
 * Presenter for the saved-articles list in ArticleCollectionActivity. list fetches one page of
 * collected articles and deleteCollect removes one entry. Paged loads end with finishLoad, so the
 * view's loading state is reset whether the page arrived or failed. The delete failure path uses
 * the load dialog instead.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.mine.ArticleCollectionActivity;

public class ArticleCollectionPresent extends XPresent<ArticleCollectionActivity> {

    /**
     * pageNo is forwarded unchanged with a fixed second argument of 20. The view decides how the
     * pages passed to showList are merged.
     */
    public void list(int pageNo){
        Api.getService().articleCollectionList(pageNo,20)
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
                    public void onNextProcessed(BaseModel<BasePageModel<ArticleModel>> baseModel) {
                        getV().finishLoad();
                        // baseModel.result is the whole page wrapper rather than a bare list, so
                        // paging data reaches the view too.
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * Success hands control to deleteSuccess without touching the dialog. Failure closes the load
     * dialog and shows the error.
     */
    public void deleteCollect(long collectionId){
        Api.getService().deleteCollection(collectionId)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().deleteSuccess();
                    }
                });
    }
}
