/*
 * Manages channel data for HeadLinesActivity. allChannel and userChannelList fetch channel lists
 * for setAll and showData. channelOperate sends one operation described by a map, and channelEdit
 * sends a list of ChannelModel. The position and action values on the write calls are not sent to
 * the server; they are returned unchanged to the view on success. Calls share no state and may
 * finish in any order.
 */
package com.mivivan.spiderletter.ui.headLines.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.ui.headLines.HeadLinesActivity;

import java.util.List;
import java.util.Map;

public class HeadLinesPresent extends XPresent<HeadLinesActivity> {

    /**
     * Fetches every channel, closes the load dialog on both paths and passes the list to setAll.
     */
    public void allChannel() {
        Api.getService().allChannel()
                .compose(XApi.<BaseModel<List<ChannelModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ChannelModel>>>getScheduler())
                .compose(getV().<BaseModel<List<ChannelModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<ChannelModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<ChannelModel>> data) {
                        getV().closeLoadDialog();
                        getV().setAll(data.result);
                    }
                });
    }

    /**
     * Works like allChannel but for the user's own channels, delivered to showData. The two lists
     * arrive independently, so the view cannot rely on which one comes first.
     */
    public void userChannelList() {
        Api.getService().userChannelList()
                .compose(XApi.<BaseModel<List<ChannelModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ChannelModel>>>getScheduler())
                .compose(getV().<BaseModel<List<ChannelModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<ChannelModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<ChannelModel>> data) {
                        getV().closeLoadDialog();
                        getV().showData(data.result);
                    }
                });
    }

    /**
     * position and action are final so the anonymous subscriber can capture them. They are used
     * only in the success callback, and the load dialog is closed only on failure.
     */
    public void channelOperate(Map<String, Object> map, final int position, final int action) {
        Api.getService().channelOperate(map)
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
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().operateSuccess(position,action);
                    }
                });
    }

    /**
     * Sends the full ChannelModel list. On success position is echoed to sortSuccess, and as in
     * channelOperate, closeLoadDialog runs only in the failure path.
     */
    public void channelEdit(List<ChannelModel> channelIdList, final int position) {
        Api.getService().channelEdit(channelIdList)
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
                    public void onNextProcessed(BaseModel<Object> data) {
                        getV().sortSuccess(position);
                    }
                });
    }
}
