/*
 * Drives SpiderGuestClassifyActivity with two article-list loaders, a type list and five article
 * requests: delete, top, cancel top, add type and update type. Every method builds one request
 * from Api.getService() and applies the same three transformers (API error mapping, thread
 * scheduling and lifecycle binding) before subscribing with an AppApiSubscriber. The list loads
 * end in finishLoad plus showList, and the type load ends in closeLoadDialog plus showType. The
 * five article requests share one shape: failure closes the dialog and shows the NetError, while
 * success calls the view's refresh instead of changing any data here.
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
import com.mivivan.spiderletter.model.SpiderGuestTypeModel;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestClassifyActivity;

import java.util.List;

public class SpiderGuestClassifyPresent extends XPresent<SpiderGuestClassifyActivity> {
    /**
     * Loads one page of articles for the given type id, passing spiderGuestTypeId, pageNum and the
     * literal 20 to articleList in that order.
     */
    public void articleList(Long spiderGuestTypeId, int pageNum) {
        Api.getService().articleList(spiderGuestTypeId, pageNum, 20)
                .compose(XApi.<BaseModel<BasePageModel<ArticleModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<ArticleModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<ArticleModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<ArticleModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad comes first on both paths, so the list's loading state ends
                        // before the error or the data is shown.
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

    /**
     * This overload has no type id. It passes pageNum, the literal 20 and the literal 1 to the
     * same articleList endpoint in that order. The result goes through the same finishLoad and
     * showList path as the filtered overload.
     */
    public void articleList(int pageNum) {
        Api.getService().articleList(pageNum, 20, 1)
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

    public void typeList() {
        // Fetches the type list in one unpaged call. On both paths it closes the loading dialog
        // rather than calling finishLoad.
        Api.getService().spiderGuestTypeList()
                .compose(XApi.<BaseModel<List<SpiderGuestTypeModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<SpiderGuestTypeModel>>>getScheduler())
                .compose(getV().<BaseModel<List<SpiderGuestTypeModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<SpiderGuestTypeModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<SpiderGuestTypeModel>> model) {
                        getV().closeLoadDialog();
                        // model.result is handed to showType without a null or empty check.
                        getV().showType(model.result);
                    }
                });
    }

    public void deleteArticle(long articleId) {
        // The reply body is never read, so success is signalled to the view only by refresh being
        // called.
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
                        getV().refresh();
                    }
                });
    }

    public void articleTop(long articleId) {
        // Sends articleTop for the id. As with the other article requests here, the reply body is
        // ignored and the view's refresh is the only follow-up.
        Api.getService().articleTop(articleId)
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
                        getV().refresh();
                    }
                });
    }

    public void cancelArticleTop(long articleId) {
        // This method is built the same way as articleTop apart from the endpoint, so both end in
        // refresh. A change to the callback pattern of one should be mirrored in the other.
        Api.getService().cancelArticleTop(articleId)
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
                        getV().refresh();
                    }
                });
    }

    public void articleAddType(long articleId, long spiderGuestTypeId) {
        // articleId and spiderGuestTypeId are forwarded in that order. articleUpdateType takes the
        // same pair, and the two methods differ only in which endpoint receives it.
        Api.getService().articleAddType(articleId, spiderGuestTypeId)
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
                        getV().refresh();
                    }
                });
    }

    public void articleUpdateType(long articleId, long spiderGuestTypeId) {
        // Success calls refresh just as the add path does, so how the list is redrawn after the
        // change is left to the view, not to this presenter.
        Api.getService().articleUpdateType(articleId, spiderGuestTypeId)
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
                        getV().refresh();
                    }
                });
    }
}
