/*
 * Loads one expression by id for ExpressionDetailActivity and lets the user add it to or remove it
 * from their own collection. Every request runs through the same chain: the XDroidMvp API
 * transformer, then the scheduler transformer, then the view's lifecycle binding. Add and remove
 * never show a result themselves. On success they call expressionDetail with the same id, so the
 * screen is redrawn from a fresh server copy, and that reload is what closes the load dialog.
 */
package com.mivivan.spiderletter.ui.expression.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.expression.ExpressionDetailActivity;

public class ExpressionDetailPresent extends XPresent<ExpressionDetailActivity> {

    /**
     * Each callback closes the load dialog before showing data or an error, so a dialog opened by
     * the caller ends on either path.
     */
    public void expressionDetail(long id) {
        Api.getService().expressionDetail(id)
                .compose(XApi.<BaseModel<ExpressionModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ExpressionModel>>getScheduler())
                .compose(getV().<BaseModel<ExpressionModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ExpressionModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ExpressionModel> expressionModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().showData(expressionModelBaseModel.result);
                    }
                });
    }

    /**
     * The id is final because the anonymous subscriber reads it in onNextProcessed to reload the
     * same expression.
     */
    public void userAddExpression(final long id) {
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
                        // Closing the dialog is left to the chained expressionDetail call, which
                        // closes it on its own success or failure.
                        expressionDetail(id);
                    }
                });
    }

    public void userDeleteExpression(final long id) {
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
                        // This is the same reload as after adding, so both toggles leave the
                        // screen showing the server's current state of this expression.
                        expressionDetail(id);
                    }
                });
    }

}
