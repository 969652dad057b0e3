/*
 * Presenter for MyNameCardActivity that loads one name card by id and lets the user collect it.
 * Both calls close the load dialog on either outcome. After that they either show the error or
 * pass control to showData or collectSuccess.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.ui.mine.MyNameCardActivity;

import java.util.HashMap;
import java.util.Map;

public class MyNameCardPresent extends XPresent<MyNameCardActivity> {

    /**
     * cardId is sent unchanged and the returned NameCardModel goes straight to showData. Nothing
     * is cached here, so calling again fetches the card again.
     */
    public void nameCardInfo(long cardId){
        Api.getService().nameCardInfo(cardId)
                .compose(XApi.<BaseModel<NameCardModel>>getApiTransformer())
                .compose(XApi.<BaseModel<NameCardModel>>getScheduler())
                .compose(getV().<BaseModel<NameCardModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<NameCardModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<NameCardModel> baseModel) {
                        getV().closeLoadDialog();
                        getV().showData(baseModel.result);
                    }
                });
    }

    /**
     * Builds the collection request itself: objectId goes into the map as given, and type is 1 on
     * every call. These are the two keys sent to the addCollection endpoint.
     */
    public void addCollection(long objectId) {
        Map<String,Object> map = new HashMap<>();
        map.put("objectId",objectId);
        map.put("type",1);
        Api.getService().addCollection(map).compose(XApi.<BaseModel<Object>>getApiTransformer())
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
                        getV().closeLoadDialog();
                        // The reply body is not read, so any successful reply counts as collected.
                        getV().collectSuccess();
                    }
                });
    }
}
