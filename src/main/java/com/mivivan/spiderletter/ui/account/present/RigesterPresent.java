/*
 * Runs the first stage of registration through three independent requests. getSms asks for a
 * verification code and starts the view's countdown. checkValidCode submits a code and reports
 * only that it was accepted. registerOne submits the first registration form and passes back the
 * unwrapped result. All three share the same chain of XApi error mapping, background execution
 * with main-thread delivery, and lifecycle binding, and every failure closes the loading dialog
 * and shows the NetError.
 */
package com.mivivan.spiderletter.ui.account.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.RegisterModel;
import com.mivivan.spiderletter.ui.account.RegisterActivity;

import java.util.Map;

public class RigesterPresent extends XPresent<RegisterActivity> {

    public void getSms(Map<String,Object>map) {
        // Uses the same send-code flow as the SMS login screen: the countdown starts only after
        // the server accepts the request.
        Api.getService().getSms(map)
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
                    public void onNextProcessed(BaseModel<Object> bean) {
                        getV().closeLoadDialog();
                        getV().startCountDown();
                    }
                });
    }

    public void checkValidCode(Map<String,Object>map) {
        // The response body is ignored on success; the view learns only that the request completed
        // without error.
        Api.getService().checkValidCode(map)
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
                    public void onNextProcessed(BaseModel<Object> bean) {
                        getV().checkValidSuccess();
                    }
                });
    }

    public void registerOne(Map<String,Object>map) {
        // The map carries whatever first-stage fields the caller collected and is sent unchanged.
        Api.getService().registerOne(map)
                .compose(XApi.<BaseModel<RegisterModel>>getApiTransformer())
                .compose(XApi.<BaseModel<RegisterModel>>getScheduler())
                .compose(getV().<BaseModel<RegisterModel>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<RegisterModel>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<RegisterModel> bean) {
                        getV().closeLoadDialog();
                        // Only bean.result reaches the view, so registerOneSuccess works with the
                        // RegisterModel itself rather than the response wrapper.
                        getV().registerOneSuccess(bean.result);
                    }
                });
    }
}
