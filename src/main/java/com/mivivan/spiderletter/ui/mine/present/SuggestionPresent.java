/*
 * Submits user feedback for SuggestionActivity in a single request built from the caller's field
 * map. On success the load dialog closes and editSuccess is called; on failure the dialog closes
 * and the network error is shown.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.mine.SuggestionActivity;

import java.util.Map;

public class SuggestionPresent extends XPresent<SuggestionActivity> {


    /**
     * The map goes to submitSuggestion unchanged; this presenter does not check its contents.
     */
    public void submitSuggest(Map<String, Object> map) {
        Api.getService()
                .submitSuggestion(map)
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
                    public void onNextProcessed(BaseModel<Object> model) {
                        getV().closeLoadDialog();
                        // editSuccess runs only after the server accepts the submission, never on
                        // failure.
                        getV().editSuccess();
                    }
                });
    }

}
