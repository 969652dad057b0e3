/*
 * Loads pages of the expression shop list for WellExpressionFragment and lets the user collect or
 * uncollect an expression from it. All requests pass the XDroidMvp API transformer, the scheduler
 * transformer and the fragment's lifecycle binding. After a successful collect or uncollect, the
 * presenter reloads page 1 through expressionShopList. The list therefore restarts from its first
 * page, and that call's finishLoad and showList callbacks complete the action.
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
import com.mivivan.spiderletter.ui.expression.WellExpressionFragment;

public class WellExpressionPresent extends XPresent<WellExpressionFragment> {

    public void expressionShopList(int page){
        // This is the same request as in MoreExpressionPresent except that the last argument is 0,
        // so the two fragments can ask one endpoint for different lists.
        Api.getService().expressionShopList(page,20, 0)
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

    /**
     * The id is declared final, yet the callback never reads it, and success always reloads page 1
     * whichever item changed. For example, uncollecting an item seen on page 3 leaves the list
     * showing page 1.
     */
    public void userAddExpression(final long id){
        Api.getService().userAddExpression(id)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        expressionShopList(1);
                    }
                });
    }

    public void userDeleteExpression(final long id){
        Api.getService().userDeleteExpression(id)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        // This is the same page 1 reload as after collecting, so the list is
                        // rebuilt from its start after either toggle.
                        expressionShopList(1);
                    }
                });
    }
}
