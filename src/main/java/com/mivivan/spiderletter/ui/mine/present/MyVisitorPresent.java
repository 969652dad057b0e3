/*
 * Fetches one unpaged list of visitor records for MyVisitorActivity, filtered by an integer type,
 * and returns it to the view together with that same type so the view can tell which category the
 * list belongs to.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.VisitorModel;
import com.mivivan.spiderletter.ui.mine.MyVisitorActivity;

import java.util.List;

public class MyVisitorPresent extends XPresent<MyVisitorActivity> {

    /**
     * 访客记录
     */
    public void visitorList(final int type) {
        // `type` is final because the anonymous subscriber reads it after the request completes.
        // Passing it back to showList keeps results for different types apart if several requests
        // are running.
        Api.getService().visitorRecordList(type).compose(XApi.<BaseModel<List<VisitorModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<VisitorModel>>>getScheduler())
                .compose(getV().<BaseModel<List<VisitorModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<VisitorModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Ending the load on failure too keeps the view's loading indicator from
                        // staying on.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<VisitorModel>> model) {
                        getV().finishLoad();
                        getV().showList(type,model.result);
                    }
                });
    }

}
