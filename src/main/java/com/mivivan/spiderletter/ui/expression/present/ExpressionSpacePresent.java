/*
 * Drives ExpressionSpaceActivity, which shows one artist's profile and a paged list of their
 * expressions and lets the user collect, uncollect, delete or suggest expressions. Every method
 * sends one request through the XDroidMvp API transformer, the scheduler transformer and the
 * view's lifecycle binding. The profile and list calls feed the view directly. The four actions on
 * a single expression instead end by calling the view's refresh on success rather than patching
 * the list, so the activity reloads whatever it shows.
 */
package com.mivivan.spiderletter.ui.expression.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.ArtistInfoModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.expression.ExpressionSpaceActivity;

import java.util.Map;

public class ExpressionSpacePresent extends XPresent<ExpressionSpaceActivity> {

    /**
     * Neither callback touches the load dialog or the list's load state. Success passes the result
     * to showUser, and failure goes straight to showNetError.
     */
    public void artistBasic(long id) {
        Api.getService().artistBasic(id)
                .compose(XApi.<BaseModel<ArtistInfoModel>>getApiTransformer())
                .compose(XApi.<BaseModel<ArtistInfoModel>>getScheduler())
                .compose(getV().<BaseModel<ArtistInfoModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<ArtistInfoModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<ArtistInfoModel> artistInfoModelBaseModel) {
                        getV().showUser(artistInfoModelBaseModel.result);
                    }
                });
    }

    /**
     * The page is fetched with caller-built params, and both callbacks call finishLoad first so
     * the view's load state ends whether or not the page arrived.
     */
    public void list(Map<String, Object> params) {
        Api.getService().expressionSpaceList(params)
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
     * The callback never reads the id, so it need not be final here. Success calls the view's
     * refresh instead of updating a single item.
     */
    public void userAddExpression(long id) {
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
                        getV().refresh();
                    }
                });
    }

    /**
     * This mirrors userAddExpression against the delete endpoint, and both lead to the same
     * refresh on success.
     */
    public void userDeleteExpression(long id) {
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
                        getV().refresh();
                    }
                });
    }

    /**
     * Deletion follows the same pattern as collecting: close the dialog and show the error on
     * failure, refresh on success.
     */
    public void deleteExpression(long id) {
        Api.getService().deleteExpression(id)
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
                        getV().refresh();
                    }
                });
    }

    /**
     * Unlike the other actions, failure here shows only error.getMessage() as a toast instead of
     * going through showNetError.
     */
    public void suggestExpression(long id) {
        Api.getService().expressionSuggest(id)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().toast(error.getMessage());
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> objectBaseModel) {
                        getV().refresh();
                    }
                });
    }
}
