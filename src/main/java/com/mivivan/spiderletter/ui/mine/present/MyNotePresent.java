/*
 * Loads the note-member list page by page for MyNoteActivity and deletes single members, reporting
 * each outcome back through the view. Both requests build the same chain: the service call, XApi's
 * response transformer and scheduler, then the activity's lifecycle binding, and only then
 * subscribe. A successful delete does not edit the shown list; it calls list(1), so the view
 * receives the first page again.
 */
package com.mivivan.spiderletter.ui.mine.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.NoteMemberModel;
import com.mivivan.spiderletter.ui.mine.MyNoteActivity;

public class MyNotePresent extends XPresent<MyNoteActivity> {


    /**
     * 获取小蛛群列表
     */
    public void list(final int page) {
        // Requests page `page` with a fixed page size of 20, and hands the whole page model in
        // `result` to showList unchanged.
        Api.getService().
                noteMemberList(page, 20).compose(XApi.<BaseModel<BasePageModel<NoteMemberModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<NoteMemberModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<NoteMemberModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<NoteMemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // finishLoad runs on failure as well as on success, so the view's loading
                        // state ends whatever the outcome.
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<NoteMemberModel>> MyNoteModels) {
                        getV().finishLoad();
                        getV().showList(MyNoteModels.result);
                    }
                });
    }

    /**
     * Deletes the note member with this id on the server, then refetches from the first page.
     */
    public void deleteNoteMember(long id) {
        Api.getService().deleteNoteMember(id)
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
                    public void onNextProcessed(BaseModel<Object> NameCardModelBaseModel) {
                        // Reloads page 1 instead of removing the item locally, so a view that had
                        // paged to page 3 ends up showing only the first 20 members again.
                        list(1);
                    }
                });
    }
}
