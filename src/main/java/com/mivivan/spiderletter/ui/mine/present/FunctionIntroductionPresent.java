/*
 * Presenter for the feature-introduction list. It fetches pages of version records and shows them
 * in FunctionIntroductionActivity, resetting the view's loading state with finishLoad on both
 * outcomes.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.VersionModel;
import com.mivivan.spiderletter.ui.mine.FunctionIntroductionActivity;

public class FunctionIntroductionPresent extends XPresent<FunctionIntroductionActivity> {

    /**
     * pageNo is passed through together with the fixed values 20 and "0". Each call requests one
     * page, and the view tracks which page to ask for next.
     */
    public void list(int pageNo){
        Api.getService().versionList(pageNo,20,"0")
                .compose(XApi.<BaseModel<BasePageModel<VersionModel>>>getScheduler())
                .compose(XApi.<BaseModel<BasePageModel<VersionModel>>>getApiTransformer())
                .compose(getV().<BaseModel<BasePageModel<VersionModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<VersionModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<VersionModel>> model) {
                        getV().finishLoad();
                        // model.result is the page wrapper of VersionModel and is handed to
                        // showList unchanged.
                        getV().showList(model.result);
                    }
                });
    }
}
