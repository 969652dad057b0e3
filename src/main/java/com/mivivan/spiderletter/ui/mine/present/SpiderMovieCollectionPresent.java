/*
 * Lists collected spider-shadow items page by page and deletes single entries for
 * SpiderMovieCollectionActivity. Both requests pass through the service, XApi's transformer and
 * scheduler, and the activity's lifecycle binding. Deleting keeps the id in the callback and
 * passes it to deleteSuccess, so the view can drop that one item instead of reloading the list.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpiderShadowCollectModel;
import com.mivivan.spiderletter.ui.mine.SpiderMovieCollectionActivity;

public class SpiderMovieCollectionPresent extends XPresent<SpiderMovieCollectionActivity> {

    /**
     * 获取列表
     */
    public void list(final int page) {
        // Fixed page size of 20; `page` is passed through unchanged and the page model in `result`
        // goes straight to showList.
        Api.getService().
                spiderShadowCollectList(page,20).compose(XApi.<BaseModel<BasePageModel<SpiderShadowCollectModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<SpiderShadowCollectModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<SpiderShadowCollectModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SpiderShadowCollectModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad is called on both paths so a failed page load still ends the
                        // refresh or load-more state.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SpiderShadowCollectModel>> MyNoteModels) {
                        getV().finishLoad();
                        getV().showList(MyNoteModels.result);
                    }
                });
    }

    /**
     * `id` is final because the success callback reads it after the request returns.
     */
    public void deleteCollection(final long id) {
        Api.getService().deleteCollection(id)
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
                    public void onNextProcessed(BaseModel<Object> NameCardModelBaseModel) {
                        getV().closeLoadDialog();
                        // Handing back the id lets the view remove exactly the deleted entry, for
                        // example id 42, while keeping the pages already loaded.
                        getV().deleteSuccess(id);
                    }
                });
    }
}
