/*
 * Shows one incoming friend application and lets the user set its remark, accept it or reject it.
 * initData reads the application id and the applicant's member id from the intent, then requests
 * the record; showData stores and displays it. Accepting and rejecting both go to
 * handleApplyCertification with a status. handleSuccess then updates the IM user cache, notifies
 * other screens over the bus, sends a greeting and leaves through GO_MAIN. updateSuccess reloads
 * the record after a remark change so the new name shows.
 */
package com.mivivan.spiderletter.ui.contact;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ApplyRecordModel;
import com.mivivan.spiderletter.ui.contact.present.PendingHandleFriendPresent;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.utils.ImageUtil;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

public class PendingHandleFriendActivity extends BaseReturnActivity<PendingHandleFriendPresent> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_leave_message)
    TextView tvLeaveMessage;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_personal_signature)
    TextView tvPersonalSignature;
    @BindView(R.id.tv_source)
    TextView tvSource;

    private long applyRecordId;//好友申请记录id
    private long memberId;//用户id
    private ApplyRecordModel applyRecord;

    @Override
    public PendingHandleFriendPresent newP() {
        return new PendingHandleFriendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.pending_todo_friend);
        applyRecordId = getIntent().getLongExtra("applyRecordId", 0);
        // Read from the "userId" extra; it becomes the IM target id in handleSuccess and is 0 if
        // the extra is missing.
        memberId = getIntent().getLongExtra("userId", 0);
        showLoadDialog();
        getP().applyRecord(applyRecordId);
    }

    @OnClick(R.id.tv_update_remark)
    public void updateRemark() {
        CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.update_remark), "", getString(R.string.no_more_than_eight_characters), 8, content -> {

            showLoadDialog();

            Map<String, Object> params = new HashMap<>();
            params.put("applyRecordId", applyRecordId);
            params.put("remarks", content);
            // Type 0 marks this remark update, where PendingAddFriendActivity sends 1.
            params.put("type", 0);

            getP().updateFriendRemark(applyRecordId, params);
        });
    }

    @OnClick(R.id.btn_pass_verify)
    public void passVerify() {
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("applyRecordId", applyRecordId);
        // Status 1 accepts the application; reject sends 2 for the same call.
        params.put("status", 1);
        // The remark is sent only once the record has loaded and has a non-empty remark. Before
        // that, the request carries no remark key.
        if (applyRecord != null && StringUtils.isNotEmpty(applyRecord.getRemark())) {
            params.put("remark", applyRecord.getRemark());
        }
        getP().handleApplyCertification(applyRecordId, params);
    }

    @OnClick(R.id.tv_reject)
    public void reject() {
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("applyRecordId", applyRecordId);
        // Reject sends only the id and status 2, with no remark.
        params.put("status", 2);
        getP().handleApplyCertification(applyRecordId, params);
    }

    public void showData(ApplyRecordModel data) {
        this.applyRecord = data;
        if (data != null) {
            ImageUtil.showCircleAvatar(context, applyRecord.getAvatar(), ivAvatar);
            tvName.setText(StringUtils.isEmpty(applyRecord.getRemark()) ? applyRecord.getNickName() : applyRecord.getRemark());
            tvRemark.setText(StringUtils.isEmpty(applyRecord.getRemark()) ? "" : applyRecord.getNickName());
            tvRemark.setVisibility(StringUtils.isEmpty(applyRecord.getRemark()) ? View.GONE : View.VISIBLE);
            tvLeaveMessage.setText(applyRecord.getApplyRemark());
            tvTelephone.setText(applyRecord.getMobile());
            tvArea.setText(applyRecord.getAddress());
            tvPersonalSignature.setText(applyRecord.getSignature());
            tvSource.setText(showFromSource(applyRecord.getSourceType()));
        }

    }

    /**
     * Maps the numeric source to a label: 1 scan, 2 group chat, 3 card, 4 phone search. Any other
     * value, such as 0 or 5, falls to the phone-contact label.
     */
    private String showFromSource(int type){
        switch (type){
            case 1:
                return getString(R.string.scan);
            case 2:
                return getString(R.string.group_chat);
            case 3:
                return getString(R.string.spider_letter_card);
            case 4:
                return getString(R.string.search_phone_number);
            default:
                return getString(R.string.phone_contact);
        }
    }

    /**
     * The avatar is left empty when applyRecord or its avatar is missing. The cached IM name is taken from tvName, so the chat shows
     * the same remark-or-nickname as this screen.
     */
    public void handleSuccess() {

        //刷新本地缓存中用户信息
        String avatar = applyRecord == null ? null : applyRecord.getAvatar();
        UserInfo info = new UserInfo(String.valueOf(memberId), tvName.getText().toString(), Uri.parse(avatar == null ? "" : avatar));
        RongUserInfoManager.getInstance().refreshUserInfoCache(info);

        // MESSAGE_CHANGE and FRIEND_CHANGE are posted before the greeting is sent, so subscribers
        // are told even if the send then fails.
        BusProvider.getBus().post(new EventBase(EventBase.MESSAGE_CHANGE));

        BusProvider.getBus().post(new EventBase(EventBase.FRIEND_CHANGE));


        // A private text message to memberId, carrying the greeting text from resources.
        Message message = Message.obtain(String.valueOf(memberId), Conversation.ConversationType.PRIVATE, TextMessage.obtain(getString(R.string.im_say_hello)));

        RongIMClient.getInstance().sendMessage(
                message,
                null,
                null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // GO_MAIN is posted on both outcomes, and NewFriendActivity closes itself
                        // on that tag.
                        BusProvider.getBus().post(new EventBase(EventBase.GO_MAIN, "", 1));
                        // The conversation opens only when the greeting was sent; this screen is
                        // popped after starting it.
                        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, String.valueOf(memberId));
                        Router.pop(context);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode e) {
                        // On a send error no conversation opens; the screen just closes.
                        BusProvider.getBus().post(new EventBase(EventBase.GO_MAIN, "", 1));
                        Router.pop(context);
                    }

                }
        );
    }

    public void updateSuccess() {
        // Reloading lets showData pick up the new remark for the name line.
        getP().applyRecord(applyRecordId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pending_handle_friend;
    }
}
