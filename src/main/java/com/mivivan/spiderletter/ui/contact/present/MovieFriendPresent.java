/*
 * Loads pages of movie friends and removes a followed entry for MovieFriendActivity, both through
 * the shared Api service. Each request is wrapped with the XApi transformer and scheduler and
 * bound to the activity's lifecycle. The list path ends the view's loading state with finishLoad,
 * while the delete path closes a load dialog; each then shows either the error or the result.
 */
package com.mivivan.spiderletter.ui.contact.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.contact.MovieFriendActivity;

/**
 * 电影好友Present.
 */
public class MovieFriendPresent extends XPresent<MovieFriendActivity> {
    /**
     * 电影好友列表
     * @param page
     */
    public void list(int page) {
        // Only page changes between calls, and the second argument is always 20. The whole paged
        // model is handed to showList, not just its items, and the presenter does not inspect it.
        Api.getService().spiderShadowFriendList(page, 20)
                .compose(XApi.<BaseModel<BasePageModel<FriendModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<BasePageModel<FriendModel>>>getScheduler())
                .compose(getV().<BaseModel<BasePageModel<FriendModel>>>bindToLifecycle())
                .subscribe(new AppApiSubscriber<BaseModel<BasePageModel<FriendModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishLoad();
                        getV().showNetError(error);
                    }

                    @Override
                    public void onNextProcessed(BaseModel<BasePageModel<FriendModel>> result) {
                        getV().finishLoad();
                        getV().showList(result.result);
                    }
                });
    }

    /**
     * 处理取消关注电影影子用户
     * @param friendId
     */
    public void deleteFriend(long friendId) {
        // friendId is sent to handleFocusSpiderShadow. On success the body is ignored and the view
        // gets deleteSuccess once its load dialog is closed.
        Api.getService().handleFocusSpiderShadow(friendId)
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
                        getV().closeLoadDialog();
                        getV().deleteSuccess();
                    }
                });
    }
}
