/*
 * Presenter for the occupation selection screen. professionList fetches the list of
 * ProfessionModel entries with no parameters, through the API transformer, the scheduler and the
 * view's lifecycle binding. finishLoad runs on both outcomes before showNetError or showList, so
 * the loading state always ends.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.ProfessionModel;
import com.mivivan.spiderletter.ui.home.SelectOccupationActivity;

import java.util.List;

public class SelectOccupationPresent extends XPresent<SelectOccupationActivity> {

    /**
     * No query parameters are sent, and the response is a plain List rather than a BasePageModel,
     * so the whole result goes to showList in one call.
     */
    public void professionList() {
        Api.getService().professionList().compose(XApi.<BaseModel<List<ProfessionModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ProfessionModel>>>getScheduler())
                .compose(getV().<BaseModel<List<ProfessionModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<ProfessionModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<ProfessionModel>> basePageModelBaseModel) {
                        getV().finishLoad();
                        getV().showList(basePageModelBaseModel.result);
                    }
                });
    }
}
