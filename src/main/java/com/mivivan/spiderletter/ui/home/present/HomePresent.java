/*
 * Presenter for the home fragment. homeData loads the home page model, circleInfoList loads a page
 * of circle posts, and secretaryDeskUnReadCount fetches an unread count. All three compose the API
 * transformer, the scheduler and the lifecycle binding before subscribing. homeData calls
 * finisRefresh on both outcomes, so the refresh state ends whether or not the request succeeds.
 * circleInfoList closes the loading dialog instead, and the unread-count request reports only on
 * success.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.HomeModel;
import com.mivivan.spiderletter.ui.home.HomeFragment;

import java.util.Map;

public class HomePresent extends XPresent<HomeFragment> {

    /**
     * Takes no parameters. The HomeModel in result goes to showData after the refresh state is
     * ended.
     */
    public void homeData() {
        Api.getService().homeData().compose(XApi.<BaseModel<HomeModel>>getApiTransformer())
                .compose(XApi.<BaseModel<HomeModel>>getScheduler())
                .compose(getV().<BaseModel<HomeModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<HomeModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finisRefresh();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<HomeModel> basePageModelBaseModel) {
                        getV().finisRefresh();
                        getV().showData(basePageModelBaseModel.result);
                    }
                });
    }

    /**
     * This uses the same endpoint and page type as GroupSpacePresent.circleInfoList, but on each
     * outcome it calls closeLoadDialog rather than finishLoad.
     */
    public void circleInfoList(Map<String, Object> params) {
        Api.getService().circleInfoList(params)
                .compose(XApi.<BaseModel<BasePageModel<CircleInfoModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<CircleInfoModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<CircleInfoModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<CircleInfoModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<CircleInfoModel>> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().showList(basePageModelBaseModel.result);
                    }
                });
    }

    public void secretaryDeskUnReadCount() {
        Api.getService().secretaryDeskUnReadCount()
                .compose(XApi.<BaseModel<Integer>>getApiTransformer())
                .compose(XApi.<BaseModel<Integer>>getScheduler())
                .compose(getV().<BaseModel<Integer>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Integer>>() {
                    // The failure handler is empty, so a failed count request shows no error and
                    // never calls setUnReadCount. The view keeps whatever count it last had.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Integer> basePageModelBaseModel) {
                        // The Integer in result is passed to setUnReadCount as is, and no loading
                        // dialog is involved in this request.
                        getV().setUnReadCount(basePageModelBaseModel.result);
                    }
                });
    }
}
