/*
 * Shows a phone contact, passed in as the FriendModel extra "data", and lets the user go on to
 * send an SMS invitation. The send button opens SmsInvitationActivity with the apply record id,
 * the mobile number and the contact name. The screen finishes itself when an SMS_INVITE event
 * arrives on the bus.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.FriendModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.utils.ImageUtil;

public class InvitationActivity extends BaseReturnActivity {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    FriendModel friend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.to_be_invited);
        // The "data" extra supplies both the avatar and the displayed name, which are read from it
        // straight away.
        friend = (FriendModel) getIntent().getSerializableExtra("data");
        ImageUtil.showCircleAvatar(context, friend.getAvatar(), mIvAvatar);
        mTvName.setText(friend.getPhoneContactName());
        event();
    }

    @OnClick(R.id.btn_send_invitation)
    public void invitation() {
        // ButtonUtils throttles repeated taps on this button id, so a fast double tap launches the
        // SMS screen once.
        if(!ButtonUtils.isFastDoubleClick(R.id.btn_send_invitation)) {
            // A missing "applyRecordId" extra is forwarded as 0.
            Router.newIntent(context)
                    .to(SmsInvitationActivity.class)
                    .putLong("applyRecordId", getIntent().getLongExtra("applyRecordId", 0))
                    .putString("mobile", friend.getMobile())
                    .putString("nickName", friend.getPhoneContactName())
                    .launch();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void event() {
        // The subscription is sticky, so an SMS_INVITE event posted before it was made is still
        // delivered and finishes the activity.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase event) {
                if (event.getTag() == EventBase.SMS_INVITE) {
                    finish();
                }
            }
        });
    }
}
