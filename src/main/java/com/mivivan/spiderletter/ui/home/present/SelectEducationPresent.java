/*
 * Presenter for the education selection screen. educationList fetches the list of EducationModel
 * entries with no parameters, through the API transformer, the scheduler and the view's lifecycle
 * binding. finishLoad runs on both outcomes before showNetError or showList, so the list's loading
 * state ends whether or not the request succeeds.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.EducationModel;
import com.mivivan.spiderletter.ui.home.SelectEducationActivity;

import java.util.List;

public class SelectEducationPresent extends XPresent<SelectEducationActivity> {

    /**
     * Unlike the paged circle requests, nothing is sent, and the result is a plain List rather
     * than a page object. That list is passed straight to showList.
     */
    public void educationList() {
        Api.getService().educationList().compose(XApi.<BaseModel<List<EducationModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<EducationModel>>>getScheduler())
                .compose(getV().<BaseModel<List<EducationModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<EducationModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<EducationModel>> basePageModelBaseModel) {
                        getV().finishLoad();
                        getV().showList(basePageModelBaseModel.result);
                    }
                });
    }
}
