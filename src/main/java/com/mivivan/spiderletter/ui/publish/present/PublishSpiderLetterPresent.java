/*
 * Sends the letter's parameter map to the publishSpiderLetter endpoint and reports back to
 * PublishSpiderLetterActivity. The request is transformed, scheduled and bound to the activity
 * lifecycle. Both outcomes close the loading dialog, and failures then show the network error.
 */
package com.mivivan.spiderletter.ui.publish.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.publish.PublishSpiderLetterActivity;

import java.util.Map;

public class PublishSpiderLetterPresent extends XPresent<PublishSpiderLetterActivity> {

    public void publishSpiderLetter(Map<String, Object> params) {

        Api.getService().publishSpiderLetter(params)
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
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        // The dialog is closed before publishSuccess, so the view can leave or
                        // change the screen without a dialog still open.
                        getV().closeLoadDialog();
                        getV().publishSuccess();
                    }
                });
    }
}
