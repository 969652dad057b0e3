/*
 * Two network calls for ContactFragment: loading the circle group list and uploading phone
 * contacts. Both use the Api service with XApi's transformer and scheduler, bound to the
 * fragment's lifecycle. Each closes the loading dialog whichever way it ends, then shows the error
 * or the result.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.MyContacts;
import com.mivivan.spiderletter.ui.contact.ContactFragment;

import java.util.List;

/**
 * 通讯录列表
 *
 */
public class ContactPresent extends XPresent<ContactFragment> {
    /**
     * 圈组列表
     */
    public void circleGroupList(){
        // The result is handed to showList as returned, including when it is null or empty.
        Api.getService().circleGroupList().compose(XApi.<BaseModel<List<CircleGroupModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<CircleGroupModel>>>getScheduler())
                .compose(getV().<BaseModel<List<CircleGroupModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<CircleGroupModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<CircleGroupModel>> baseModel) {
                        getV().closeLoadDialog();
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * 导入通讯录列表
     */
    public void contactsImport(final List<MyContacts> param){
        // On success importSuccess gets the caller's own list back, so the view can act on exactly
        // what was uploaded.
        Api.getService().contactsImport(param)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    // Closing the dialog before showing the error keeps a failed import from
                    // leaving the loading state open.
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().closeLoadDialog();
                        getV().importSuccess(param);
                    }
                });
    }

}
