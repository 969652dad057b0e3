/*
 * Sends group-screen requests through the shared Api service and hands each outcome to the
 * attached GroupListFragment through getV(). Every request runs the same chain: the XApi API
 * transformer, the XApi scheduler, the view's lifecycle binding, and then an AppApiSubscriber
 * whose onFail and onNextProcessed drive the view. getV() is called while the chain is built, not
 * only inside the callbacks, so a view must be attached when any of these methods is called.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.MemberModel;
import com.mivivan.spiderletter.ui.contact.GroupListFragment;

import java.util.List;
import java.util.Map;

/**
 * 群聊Present.
 */
public class GroupListPresent extends XPresent<GroupListFragment> {
    /**
     * 通讯录列表
     * @param map
     */
    public void contactList(Map<String, Object> map) {
        // The caller's map goes to contactList unchanged as the request parameters. Both outcomes
        // call finishLoad before anything else, so the view's loading state ends whether the
        // request fails or succeeds.
        Api.getService().contactList(map)
                .compose(XApi.<BaseModel<List<ContactModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ContactModel>>>getScheduler())
                .compose(getV().<BaseModel<List<ContactModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<ContactModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<ContactModel>> result) {
                        getV().finishLoad();
                        // result.result is handed over exactly as received, with no null or empty
                        // check here, so showList has to cope with either.
                        getV().showList(result.result);
                    }
                });
    }

    /**
     * 加入或者退出圈子组
     * @param groupId
     * @param map
     */
    public void joinOrOutCircleGroup(long groupId, Map<String, Object> map) {
        // The presenter makes no join-or-leave choice itself: groupId and map are forwarded
        // unchanged, and both outcomes close the load dialog or report through the view.
        Api.getService().joinOrOutCircleGroup(groupId, map)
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
                    public void onNextProcessed(BaseModel<Object> result) {
                        // On success the response body is ignored, and the view is told only
                        // through operateSuccess.
                        getV().operateSuccess();
                    }
                });
    }

    /**
     * 群组成员列表
     */
    public void groupMemberList(long groupId) {
        // Both outcomes call closeLoadDialog first, which pairs with whatever dialog the view
        // opened before it made this call.
        Api.getService().groupMemberList(groupId)
                .compose(XApi.<BaseModel<List<MemberModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<MemberModel>>>getScheduler())
                .compose(getV().<BaseModel<List<MemberModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<MemberModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<MemberModel>> result) {
                        getV().closeLoadDialog();
                        // The member list goes to settingDisable rather than to a list display,
                        // and the presenter does no filtering of its own.
                        getV().settingDisable(result.result);
                    }
                });
    }
}
