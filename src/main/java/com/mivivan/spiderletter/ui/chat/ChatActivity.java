/*
 * Chat screen built around RongIM's ConversationFragment: it reads the target id and conversation
 * type from the intent, sets the title and info icon per type, and hosts the fragment in
 * fl_container. For group chats it asks the presenter for group details and to clear the unread
 * count. showSign applies a group detail to the approval bar and the sign image. A portrait click
 * listener is registered with RongIM while the screen is resumed and removed on pause, and the
 * info icon and approval bar route to other screens keyed by the target id.
 */
package com.mivivan.spiderletter.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.GroupDetailModel;
import com.mivivan.spiderletter.ui.chat.present.ChatPresent;
import com.mivivan.spiderletter.ui.home.InformationActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.AttendanceApprovalActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.PreparatoryOfficeActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class ChatActivity extends BaseReturnActivity<ChatPresent> {

    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.ll_approval)
    LinearLayout llApproval;
    /**
     * Target id of the conversation; for private, note and group chats it must parse as a long,
     * since those paths call Long.parseLong on it.
     */
    private String targetId;
    /**
     * Stays null when the intent carries no type, which sends initData to its final branch.
     */
    private Conversation.ConversationType mConversationType;
    private ConversationClickListener clickListener;

    @Override
    public ChatPresent newP() {
        return new ChatPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        targetId = getIntent().getStringExtra("targetId");

        // Upper-casing with Locale.US keeps the mapping independent of the device language, so
        // "group" becomes "GROUP" and maps to GROUP; a name outside the enum makes valueOf throw
        // IllegalArgumentException.
        String mConversationTypeStr = getIntent().getStringExtra("ConversationType");
        if (mConversationTypeStr != null) {
            mConversationType = Conversation.ConversationType.valueOf(
                    mConversationTypeStr.toUpperCase(Locale.US));
        }
        if (Conversation.ConversationType.PRIVATE.equals(mConversationType)) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            // The title uses cached user info if RongIM has it, else a generic chat label.
            setNavTitle(userInfo == null ? getString(R.string.chat) : userInfo.getName());
            ivInfo.setImageResource(R.mipmap.ic_people);
        }else if (Conversation.ConversationType.GROUP.equals(mConversationType)) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            setNavTitle(groupInfo == null ? getString(R.string.group_chat) : groupInfo.getName());
            ivInfo.setImageResource(R.mipmap.ic_group_info);
            // Group chats also ask the presenter for the group detail and to clear the group's
            // unread count.
            getP().groupDetail(Long.parseLong(targetId));
            getP().clearGroupUnReadCount(Long.parseLong(targetId));
        } else if (Conversation.ConversationType.NONE.equals(mConversationType)) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            setNavTitle(userInfo == null ? getString(R.string.note) : userInfo.getName());
            ivInfo.setImageResource(R.mipmap.ic_people);
        }else if (Conversation.ConversationType.CUSTOMER_SERVICE.equals(mConversationType)){
            // Customer service and unknown types hide the info icon, since info() has no target
            // for them.
            setNavTitle(R.string.little_secretary);
            ivInfo.setVisibility(View.GONE);
        }else {
            setNavTitle(R.string.chat);
            ivInfo.setVisibility(View.GONE);
        }
        ConversationFragment fragment = new ConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is swapped in with replace rather than add, so the container holds one
        // conversation fragment.
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();

        // RongIM holds one listener for all chats: this one is set there only while this screen is
        // in front (onResume to onPause), so a closed chat is not kept and a chat below gets its
        // own back.
        clickListener = new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Tapping a portrait opens that user's InformationActivity with isChat set, and
                // returning true marks the click handled. The user id must parse as a long.
                Router.newIntent((Activity) context).to(InformationActivity.class)
                        .putLong("userId", Long.parseLong(userInfo.getUserId()))
                        .putBoolean("isChat", true)
                        .launch();
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Every other event returns false, leaving it unhandled by this listener.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s,Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIM.setConversationClickListener(clickListener);
    }

    /**
     * Private and note chats open ChatInfoActivity for the user, and group chats open
     * PreparatoryOfficeActivity with groupId; other types do nothing.
     */
    @OnClick(R.id.iv_info)
    public void info(){
        if (Conversation.ConversationType.PRIVATE.equals(mConversationType) || Conversation.ConversationType.NONE.equals(mConversationType)) {
            Router.newIntent(context)
                    .to(ChatInfoActivity.class)
                    .putLong("userId", Long.parseLong(targetId))
                    .launch();
        }else if (Conversation.ConversationType.GROUP.equals(mConversationType)) {
            Router.newIntent(context)
                    .to(PreparatoryOfficeActivity.class)
                    .putLong("groupId", Long.parseLong(targetId))
                    .launch();
        }
    }

    /**
     * 考勤审批
     */
    @OnClick(R.id.ll_approval)
    public void approval(){
        // Opens attendance approval for this group; the bar is only visible after showSign sees
        // pending audits.
        Router.newIntent(context)
                .to(AttendanceApprovalActivity.class)
                .putLong("groupId", Long.parseLong(targetId))
                .launch();
    }

    /**
     * Applies a group detail. The approval bar shows only when the pending audit count is above
     * zero, and when both getIsAdmin and getSignInFlag are 0 the presenter's groupSign is called
     * for this group.
     */
    public void showSign(GroupDetailModel groupDetailModel){
        llApproval.setVisibility(groupDetailModel.getPendingAuditNum() > 0 ? View.VISIBLE : View.GONE);
        if (groupDetailModel.getIsAdmin() == 0 && groupDetailModel.getSignInFlag() == 0)
            getP().groupSign(Long.parseLong(targetId));
        // Type 7 shows ivSign with its current image, while types 5 and 3 set a different image
        // first; any other type leaves ivSign as it is.
        if (groupDetailModel.getType() == 7){
            ivSign.setVisibility(View.VISIBLE);
        }else if (groupDetailModel.getType() == 5){
            ivSign.setImageResource(R.mipmap.img_janaza);
            ivSign.setVisibility(View.VISIBLE);
        }else if (groupDetailModel.getType() == 3){
            ivSign.setImageResource(R.mipmap.img_wedding);
            ivSign.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        RongIM.setConversationClickListener(null);
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }
}
