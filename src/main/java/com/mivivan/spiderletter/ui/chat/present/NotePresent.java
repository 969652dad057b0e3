/*
 * Lists and sends note messages for NoteActivity. list fetches one page of notes for a given user
 * with a fixed page size of 20 and shows it after finishLoad. sendNote posts a map built by the
 * caller and reports either success or the error. Both requests run through XApi's transformer and
 * scheduler and are bound to the activity's lifecycle.
 */
package com.mivivan.spiderletter.ui.chat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.NoteMessageModel;
import com.mivivan.spiderletter.ui.chat.NoteActivity;

import java.util.Map;

public class NotePresent extends XPresent<NoteActivity>{
    public void list(long userId, int page){
        // userId selects whose notes are listed. For example, list(7, 1) asks for page 1 of 20
        // notes for user 7.
        Api.getService().noteMessageList(userId,page,20)
                .compose(XApi.<BaseModel<BasePageModel<NoteMessageModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<NoteMessageModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<NoteMessageModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<NoteMessageModel>>>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<NoteMessageModel>> o) {
                        getV().finishLoad();
                        getV().showList(o.result);
                    }
                });
    }

    public void sendNote(Map<String ,Object> data){
        // The map goes to sendNoteMessage exactly as the caller built it; no keys are added or
        // checked here.
        Api.getService().sendNoteMessage(data)
                .compose(XApi.<BaseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseModel<Object>>getScheduler())
                .compose(getV().<BaseModel<Object>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This path only reports the error; it does not call finishLoad, unlike
                        // list.
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> o) {
                        // The response body is not read, so sendSuccess is called with no data
                        // from it.
                        getV().sendSuccess();
                    }
                });
    }
}
