/*
 * Opens the share sheet for a spider-shadow work and, once a target is chosen, launches that
 * target's screen with the work attached. showDialog sets the fields the ShareDialog base reads
 * (showCircle, showGroup, listener) before calling show, and share turns the chosen ShareType into
 * a screen.
 */
package com.mivivan.spiderletter.widget;

import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.model.SpiderShadowDetailModel;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.ShareToCircleActivity;

/**
 * 分享蜘蛛影作品：蜘蛛圈（ShareToCircleActivity）、好友，isToVideoRoom 时还可发到群聊。
 * 三者都以 type=sendSpiderShadow、data=作品详情 打开。
 */
public class SpiderShadowShareDialog extends ShareDialog {
    private SpiderShadowDetailModel detail;

    public static SpiderShadowShareDialog showDialog(FragmentManager fragmentManager, SpiderShadowDetailModel detail, boolean isToVideoRoom) {
        SpiderShadowShareDialog dialog = new SpiderShadowShareDialog();
        dialog.detail = detail;
        dialog.showCircle = true;
        dialog.showGroup = isToVideoRoom;
        dialog.listener = dialog::share;
        dialog.show(fragmentManager, SpiderShadowShareDialog.class.getSimpleName());
        return dialog;
    }

    private void share(ShareType type) {
        // Circle and group each have their own screen. Any other type, including the friend
        // choice, falls through to SelectFriendActivity.
        Class<?> screen = type == ShareType.SHARE_CIRCLE ? ShareToCircleActivity.class
                : type == ShareType.SHARE_GROUP ? SelectGroupActivity.class : SelectFriendActivity.class;
        Router.newIntent(requireActivity())
                .to(screen)
                .putString("type", "sendSpiderShadow")
                .putSerializable("data", detail)
                .launch();
    }
}
