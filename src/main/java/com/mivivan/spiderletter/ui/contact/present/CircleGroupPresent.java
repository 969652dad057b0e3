/*
 * Loads, reorders, edits and deletes circle groups for CircleGroupActivity, using the same Api,
 * transformer, scheduler and lifecycle chain in each call. circleGroupList closes the loading
 * dialog and shows the list. Sorting reports only hasChange. Editing and deleting report hasChange
 * and then call circleGroupList, so the dialog opened for them closes when that reload answers.
 * Any failure closes the dialog and shows the network error.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.ui.contact.CircleGroupActivity;

import java.util.List;
import java.util.Map;

/**
 * 圈组列表
 *
 */
public class CircleGroupPresent extends XPresent<CircleGroupActivity> {

    /**
     * 圈组列表
     */
    public void circleGroupList(){
        // The loading dialog is closed in both branches before the list or the error is shown,
        // which lets edit and delete reuse this call to end their own loading state.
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
     * 圈组排序
     */
    public void circleGroupSort(final List<CircleGroupModel> param){
        // Sends the whole reordered list. On success only hasChange is called: the loading dialog
        // is not closed here and the list is not fetched again, so the view keeps its own order.
        Api.getService().circleGroupSort(param).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().hasChange();
                    }
                });
    }

    /**
     * 编辑圈组信息
     */
    public void editCircleGroup(final Map<String, Object> param){
        // The parameter map is passed through unchanged; this class adds nothing to it.
        Api.getService().editCircleGroup(param).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        // hasChange comes before the reload. The loading dialog stays open until
                        // the reload's success or failure closes it.
                        getV().hasChange();
                        circleGroupList();
                    }
                });
    }

    /**
     * 删除圈组
     */
    public void deleteCircleGroup(String id) {
        // Takes a String id, unlike the long ids used by the other presenters.
        Api.getService().deleteCircleGroup(id).compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        // Same pattern as editing: flag the change, then reload, leaving
                        // circleGroupList to close the dialog.
                        getV().hasChange();
                        circleGroupList();
                    }
                });
    }
}
