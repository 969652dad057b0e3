/*
 * Fetches data for the friend-selection screen and hands the results back to its activity. One
 * call loads circle groups for display, and the other invites a contact into a group and then
 * tells the view which follow-up to run. Both requests go through the same chain: the API
 * transformer, the scheduler and the activity's lifecycle binding. Every outcome closes the
 * loading dialog first and then shows either the error or the result, so the view is expected to
 * open that dialog before calling.
 */
package com.mivivan.spiderletter.ui.secretaryDesk.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;

import java.util.List;
import java.util.Map;

public class SelectFriendPresent extends XPresent<SelectFriendActivity> {

    public void circleGroupList() {
        Api.getService().circleGroupList()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<List<CircleGroupModel>>>() {
                    // The dialog is closed before the error is shown, so the screen is not left
                    // blocked behind it when the request fails.
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<CircleGroupModel>> response) {
                        getV().closeLoadDialog();
                        getV().showList(response.result);
                    }
                });
    }

    /**
     * Only groupId and params go into the request; item and action are used only after the server
     * accepts it, to pick and feed the view's follow-up.
     */
    public void inviteMembers(long groupId, Map<String, Object> params, ContactModel item, String action) {
        Api.getService().inviteMemberIntoGroup(groupId, params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().closeLoadDialog();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<Object> response) {
                        getV().closeLoadDialog();
                        // The literal comes first so a null action falls to the else branch
                        // instead of throwing. Exactly "sendInvitation" calls sendInvitation; any
                        // other value calls sendGroupInvite.
                        if ("sendInvitation".equals(action)) {
                            getV().sendInvitation(item);
                        } else {
                            getV().sendGroupInvite(item);
                        }
                    }
                });
    }
}
