/*
 * Loads the list of spider types for SelectSpiderTypeActivity and pushes the outcome back to it.
 * The request runs through the library's API and scheduler transformers and is then bound to the
 * activity's lifecycle, so the subscription ends with the screen. In either outcome the view is
 * first told to stop loading, and only then receives the list or the error.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.SpiderTypeModel;
import com.mivivan.spiderletter.ui.home.SelectSpiderTypeActivity;

import java.util.List;

public class SelectSpiderTypePresent extends XPresent<SelectSpiderTypeActivity> {
    /**
     * 蜘子类型列表
     */
    public void spiderTypeList(){
        // Both callbacks call finishLoad first, so a loading state started by the view is ended
        // whether the request fails or succeeds; on success the view gets baseModel.result
        // unchanged.
        Api.getService().spiderTypeList()
                .compose(XApi.<BaseModel<List<SpiderTypeModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<SpiderTypeModel>>>getScheduler())
                .compose(getV().<BaseModel<List<SpiderTypeModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<SpiderTypeModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<SpiderTypeModel>> baseModel) {
                        getV().finishLoad();
                        getV().showList(baseModel.result);
                    }
                });
    }
}
