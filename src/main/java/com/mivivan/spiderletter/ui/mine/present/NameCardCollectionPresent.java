/*
 * Lists the user's collected name cards page by page and deletes one collection entry, both for
 * NameCardCollectionActivity. Each call runs through the service, XApi's transformer and
 * scheduler, and the activity's lifecycle binding before subscribing. A delete does not refetch
 * the list; it only calls deleteSuccess, without the id, so updating what is shown is left to the
 * view.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.ui.mine.NameCardCollectionActivity;

public class NameCardCollectionPresent extends XPresent<NameCardCollectionActivity> {

    /**
     * 获取列表
     */
    public void list(final int page) {
        // Page size is fixed at 20; the page number is passed through as given, and the page model
        // in `result` goes to showList untouched.
        Api.getService().
                collectionNameCardList(page,20).compose(XApi.<BaseModel<BasePageModel<NameCardModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<NameCardModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<NameCardModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<NameCardModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad precedes the error display so the list's loading state is
                        // cleared even when nothing arrives.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<NameCardModel>> MyNoteModels) {
                        getV().finishLoad();
                        getV().showList(MyNoteModels.result);
                    }
                });
    }

    /**
     * Removes the collection entry with this id on the server.
     */
    public void deleteCollection(long id) {
        Api.getService().deleteCollection(id)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A delete reports failure by closing the load dialog rather than calling
                        // finishLoad, which only the list request uses.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> NameCardModelBaseModel) {
                        getV().deleteSuccess();
                    }
                });
    }
}
