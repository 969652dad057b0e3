/*
 * Screens each response before subclasses see it: a BaseModel whose result is a BasePageModel with
 * null records ends the stream through onComplete, so onNextProcessed never receives it.
 */
package com.mivivan.spiderletter.api;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.IModel;

import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;

public abstract class AppApiSubscriber<T extends IModel> extends ApiSubscriber<T> {

    @Override
    public void onNext(T t) {
        if (t instanceof BaseModel) {
            BaseModel baseModel = (BaseModel) t;
            if (baseModel.result instanceof BasePageModel) {
                BasePageModel basePageModel = (BasePageModel) baseModel.result;
                if (basePageModel.getRecords() == null) {
                    onComplete();
                } else {
                    onNextProcessed(t);
                }
            } else {
                // Non-paged results, and any value that is not a BaseModel, go straight to
                // onNextProcessed.
                onNextProcessed(t);
            }
        } else {
            onNextProcessed(t);
        }
    }

    public abstract void onNextProcessed(T t);
}
