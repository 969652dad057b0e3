/*
 * Presenter for the desk screen that lists groups. groupList loads every group in one request, and
 * quitGroup leaves one of them. Results go to SecretaryDeskActivity through getV(). The list call
 * ends the view's loading state, while the quit call uses the loading dialog.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.ui.secretaryDesk.SecretaryDeskActivity;

import java.util.List;

public class SecretaryDeskPresent extends XPresent<SecretaryDeskActivity> {

    public void groupList() {
        Api.getService().groupList()
                .compose(XApi.<BaseModel<List<GroupModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<GroupModel>>>getScheduler())
                .compose(getV().<BaseModel<List<GroupModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<GroupModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad is used here instead of closeLoadDialog, and it runs on
                        // failure too, so the loading state ends on either outcome.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<GroupModel>> listBaseModel) {
                        getV().finishLoad();
                        getV().showList(listBaseModel.result);
                    }
                });
    }

    /**
     * id is declared final and captured by the anonymous subscriber. It is handed back to
     * deleteSuccess, so the view knows which group was left without reading the response.
     */
    public void quitGroup(final long id) {
        Api.getService().quitGroup(id)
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
                        getV().closeLoadDialog();
                        // The group id comes from the request argument, and the response body is
                        // unused.
                        getV().deleteSuccess(id);
                    }
                });
    }
}
