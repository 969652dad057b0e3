/*
 * Presenter for MineFragment that fetches the count of unread notes and passes it to the fragment.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.mine.MineFragment;

public class MinePresent extends XPresent<MineFragment> {

    /**
     * Only the success path touches the view. Failures show no dialog or error, so the fragment
     * keeps whatever count it already had.
     */
    public void noteUnReadCount(){
        Api.getService().noteUnReadCount().compose(XApi.<BaseModel<Integer>>getApiTransformer())
                .compose(XApi.<BaseModel<Integer>>getScheduler())
                .compose(getV().<BaseModel<Integer>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Integer>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNextProcessed(BaseModel<Integer> model) {
                        // model.result is the Integer from the reply, passed on as it is.
                        getV().noteUnReadCount(model.result);
                    }
                });
    }
}
