/*
 * Presenter for a name-card editing screen: nameCardInfo loads one card by id for display, and
 * editNameCard submits the edited fields. Both build the same chain on the service observable,
 * applying the API transformer, then the scheduler, then a binding to the view's lifecycle, and
 * only then subscribing. On either outcome the loading dialog is closed first, and then the error
 * or the payload is handed to the view.
 */
package com.mivivan.spiderletter.ui.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.ui.home.EditNameCardActivity;

import java.util.Map;

public class EditNameCardPresent extends XPresent<EditNameCardActivity> {

    /**
     * The caller's field map is forwarded unchanged. The response body is typed Object and never
     * read, so the view learns of success only through editSuccess.
     */
    public void editNameCard(Map<String, Object> params) {
        Api.getService().editNameCard(params).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().editSuccess();
                    }
                });
    }

    /**
     * The card id goes straight to the service. The NameCardModel in the response's result field
     * is what the view renders through showData.
     */
    public void nameCardInfo(long id) {
        Api.getService().nameCardInfo(id).compose(XApi.<BaseModel<NameCardModel>>getApiTransformer())
                .compose(XApi.<BaseModel<NameCardModel>>getScheduler())
                .compose(getV().<BaseModel<NameCardModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<NameCardModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<NameCardModel> basePageModelBaseModel) {
                        getV().closeLoadDialog();
                        getV().showData(basePageModelBaseModel.result);
                    }
                });
    }
}
