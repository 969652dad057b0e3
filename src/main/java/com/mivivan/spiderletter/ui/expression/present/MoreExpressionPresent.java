/*
 * Loads pages of the expression shop list for MoreExpressionFragment. The request passes the
 * XDroidMvp API transformer, the scheduler transformer and the fragment's lifecycle binding. Both
 * callbacks end the fragment's load state with finishLoad before showing the page or the error.
 */
package com.mivivan.spiderletter.ui.expression.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.expression.MoreExpressionFragment;

public class MoreExpressionPresent extends XPresent<MoreExpressionFragment> {

    public void expressionShopList(int page){
        // The page number is forwarded as given together with the constants 20 and 1. The last
        // argument is 1 here and 0 in WellExpressionPresent, which is the only difference between
        // the two list requests.
        Api.getService().expressionShopList(page,20, 1)
                .compose(XApi.<BaseModel<BasePageModel<ExpressionModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<ExpressionModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<ExpressionModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<ExpressionModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<ExpressionModel>> basePageModelBaseModel) {
                        getV().finishLoad();
                        getV().showList(basePageModelBaseModel.result);
                    }
                });
    }
}
