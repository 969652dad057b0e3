/*
 * Posts the movie screen's parameter map to the publishSpiderShadow endpoint through a method
 * named publishSpiderNews. The request is transformed, scheduled and bound to the activity
 * lifecycle. Both outcomes close the loading dialog, and failures then show the network error.
 */
package com.mivivan.spiderletter.ui.publish.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.publish.PublishSpiderMovieActivity;

import java.util.Map;

public class PublishSpiderMoviePresent extends XPresent<PublishSpiderMovieActivity> {

    public void publishSpiderNews(Map<String, Object> params) {

        Api.getService().publishSpiderShadow(params)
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
                        // A processed success is the only route to publishSuccess; failures never
                        // reach it.
                        getV().closeLoadDialog();
                        getV().publishSuccess();
                    }
                });
    }
}
