/*
 * Receives callbacks from a web page shown in AgentWeb and turns them into native navigation.
 * takeResult parses a JSON result. On success it routes by the type given at construction:
 * "withdrawal" or "rechange" opens a result screen carrying resultModel, and "transfer" posts an
 * event on the bus. It then finishes the hosting activity. On failure it shows the page's error
 * message. bfCloseH5 just finishes the activity.
 */
package com.mivivan.spiderletter.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.spiderletter.model.RechangeModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.RechargeSuccessActivity;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.WithdrawResultActivity;
import com.just.agentweb.AgentWeb;

import java.io.Serializable;

public class JsInterface {

    private AgentWeb agent;
    private Activity activity;
    private RechangeModel.RecordsBean resultModel;
    private String type;
    private long receiptMemberId;

    public JsInterface(AgentWeb agent, Activity activity,RechangeModel.RecordsBean resultModel,String type,long receiptMemberId) {
        this.agent = agent;
        this.activity = activity;
        this.resultModel = resultModel;
        this.type = type;
        this.receiptMemberId = receiptMemberId;
    }

    /**
     * Called from page JavaScript, which runs it off the main thread. The JSON may hold errorCode,
     * errorMsg, result and success, for example {"success":false,"errorMsg":"..."}, which shows
     * that message as a toast.
     */
    @JavascriptInterface
    public void takeResult(String data) {

        XLog.d("takeResult", data);
        Result result = new Gson().fromJson(data,Result.class);
        // A type value outside the three checked still finishes the activity, without navigating.
        if(result.success){
            if(type.equals("withdrawal")){
                Router.newIntent(activity).putSerializable("data",resultModel).to(WithdrawResultActivity.class).launch();
            }else if (type.equals("rechange")) {
                Router.newIntent(activity).putSerializable("data", resultModel).to(RechargeSuccessActivity.class).launch();
            }else if(type.equals("transfer")){
                BusProvider.getBus().post(new EventBase(EventBase.RECHANGE_WITHDRAW_SUCCSEE));
            }
           // Finishing after the launch means going back from the result screen does not return to
           // the web page.
           activity.finish();
        }else {
            ToastManager.showToastInCenter(activity,result.errorMsg);
        }


    }



    @JavascriptInterface
    public void bfCloseH5(String data) {

        // The data argument is only logged.
        XLog.d("bfCloseH5", data);
        activity.finish();

    }



   /**
    * Gson fills these private fields by reflection; takeResult reads only success and errorMsg.
    */
   private class Result implements Serializable{

       private String errorCode;
       private String errorMsg;
       private boolean result;
       private boolean success;

       public String getErrorCode() {
           return errorCode;
       }

       public void setErrorCode(String errorCode) {
           this.errorCode = errorCode;
       }

       public String getErrorMsg() {
           return errorMsg;
       }

       public void setErrorMsg(String errorMsg) {
           this.errorMsg = errorMsg;
       }

       public boolean isResult() {
           return result;
       }

       public void setResult(boolean result) {
           this.result = result;
       }

       public boolean isSuccess() {
           return success;
       }

       public void setSuccess(boolean success) {
           this.success = success;
       }

       @Override
       public String toString() {
           return "result{" +
                   "errorCode='" + errorCode + '\'' +
                   ", errorMsg='" + errorMsg + '\'' +
                   ", result=" + result +
                   ", success=" + success +
                   '}';
       }
   }

}
