/*
 * Loads the list of famous people for FamousExpertsFragment in a single request, then hands the
 * list to the fragment or the error to showNetError.
 */
package com.mivivan.spiderletter.ui.headLines.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.FamousPeopleModel;
import com.mivivan.spiderletter.ui.headLines.FamousExpertsFragment;

import java.util.List;

public class FamousExpertsPresent extends XPresent<FamousExpertsFragment> {


    /**
     * finishLoad is called only on failure. On success setData receives data.result directly and
     * unchecked, so a null or empty list reaches the fragment as is.
     */
    public void getFamous() {
        Api.getService().famousPeople()
                .compose(XApi.<BaseModel<List<FamousPeopleModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<FamousPeopleModel>>>getScheduler())
                .compose(getV().<BaseModel<List<FamousPeopleModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<FamousPeopleModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<FamousPeopleModel>> data) {
                        getV().setData(data.result);
                    }
                });
    }
}
