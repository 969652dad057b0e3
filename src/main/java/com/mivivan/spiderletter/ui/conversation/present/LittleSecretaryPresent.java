/*
 * Presenter for LittleSecretaryActivity that fetches one page of secretary messages. It uses the
 * page number the activity supplies and a fixed page size of 20. The scheduler is applied before
 * the API transformer, and the subscription is bound to the activity's lifecycle. Both outcomes
 * end the activity's loading state first, then show either the error or the page.
 */
package com.mivivan.spiderletter.ui.conversation.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SecretaryMessageModel;
import com.mivivan.spiderletter.ui.conversation.LittleSecretaryActivity;

public class LittleSecretaryPresent extends XPresent<LittleSecretaryActivity> {

    /**
     * The page size of 20 fixed here is the step that showList's paging arithmetic relies on.
     */
    public void getList(int page) {
        Api.getService()
                .secretaryMessageList(page, 20)
                .compose(XApi.<BaseModel<BasePageModel<SecretaryMessageModel>>>getScheduler())
                .compose(XApi.<BaseModel<BasePageModel<SecretaryMessageModel>>>getApiTransformer())
                .compose(getV().<BaseModel<BasePageModel<SecretaryMessageModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<SecretaryMessageModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is finished before the error is shown, so the refresh indicator
                        // stops on failure as well.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<SecretaryMessageModel>> model) {
                        getV().finishLoad();
                        // The page model goes to showList, which reverses its records and advances
                        // the page counter.
                        getV().showList(model.result);
                    }
                });
    }

}
