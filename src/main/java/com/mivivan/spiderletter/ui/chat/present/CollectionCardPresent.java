/*
 * Loads one page of collected name cards for CollectionCardFragment, with a fixed page size of 20.
 * The request passes through XApi's transformer and scheduler and is bound to the fragment's
 * lifecycle. Either outcome first calls finishLoad, then hands the page result or the network
 * error to the fragment.
 */
package com.mivivan.spiderletter.ui.chat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.ui.chat.CollectionCardFragment;

public class CollectionCardPresent extends XPresent<CollectionCardFragment>{
    public void list(int page){
        // Only the page number changes from call to call. For example, list(1) asks
        // collectionNameCardList for page 1 of 20 cards.
        Api.getService().collectionNameCardList(page,20)
                .compose(XApi.<BaseModel<BasePageModel<NameCardModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<NameCardModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<NameCardModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<NameCardModel>>>() {
                               @Override
                               protected void onFail(NetError error) {
                                   // Calling finishLoad before showing the error ends the
                                   // fragment's loading state when the request fails.
                                   getV().finishLoad();
                                   getV().showNetError(error);
                               }

                               @Override
                               public void onNextProcessed(BaseModel<BasePageModel<NameCardModel>> baseModelBasePageModel) {
                                   getV().finishLoad();
                                   getV().showList(baseModelBasePageModel.result);
                               }
                           });
    }
}
