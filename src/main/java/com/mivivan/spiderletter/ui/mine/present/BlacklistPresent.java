/*
 * Presenter for BlacklistActivity that loads the blocked members and runs two per-member actions,
 * handleBlack and deleteFriend. The list load reports through finishLoad. The two actions report
 * failures by closing the load dialog and leave success handling, including any refresh of the
 * list, to the view's callbacks.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BlackModel;
import com.mivivan.spiderletter.ui.mine.BlacklistActivity;

import java.util.List;

public class BlacklistPresent extends XPresent<BlacklistActivity> {

    /**
     * The whole list comes back in one call with no page number, as a List of BlackModel passed to
     * showList.
     */
    public void blackList(){
        Api.getService().blackList()
                .compose(XApi.<BaseModel<List<BlackModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<BlackModel>>>getScheduler())
                .compose(getV().<BaseModel<List<BlackModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<BlackModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<BlackModel>> baseModel) {
                        getV().finishLoad();
                        getV().showList(baseModel.result);
                    }
                });
    }

    /**
     * id is forwarded to handleBlack unchanged. The success callback receives no id, so the view
     * has to remember which entry it acted on.
     */
    public void handleBlack(long id){
        Api.getService().handleBlack(id)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both action calls share this failure path: the dialog is closed, the
                        // error is shown, and the list the view holds is left as it was.
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> baseModel) {
                        getV().handleSuccess();
                    }
                });
    }

    /**
     * Unlike handleBlack, success echoes memberId back through deleteSuccess. The view can then
     * drop the matching row without tracking it itself. The anonymous subscriber can capture the
     * parameter because it is effectively final.
     */
    public void deleteFriend(long memberId){
        Api.getService().deleteFriend(memberId)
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
                        getV().deleteSuccess(memberId);
                    }
                });
    }
}
