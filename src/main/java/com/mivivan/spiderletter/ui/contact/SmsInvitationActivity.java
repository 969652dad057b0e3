/*
 * Sends an SMS invitation to the number in the mobile extra and then records that number as a
 * friend request. The text box starts with a localized message naming the current user from the
 * cached userInfo. Tapping confirm asks for the SEND_SMS permission before anything is sent. Once
 * the text is handed off, the presenter's addFriend request is made, and addSuccess shows a toast,
 * posts an SMS_INVITE event on the bus and closes the screen.
 */
package com.mivivan.spiderletter.ui.contact;

import android.Manifest;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.contact.present.SmsInvitationPresent;
import com.mivivan.spiderletter.ui.event.EventBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SmsInvitationActivity extends BaseReturnActivity<SmsInvitationPresent> {

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.et_content)
    EditText mEtContent;

    String phone;




    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_invitation;
    }

    @Override
    public SmsInvitationPresent newP() {
        return new SmsInvitationPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.sms_invitation);
        phone = getIntent().getStringExtra("mobile");
        // The userInfo entry must be in the cache, because its nickname fills the invitation
        // template.
        UserInfoModel userInfoModel =  (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        mEtContent.setText(getString(R.string.sms_invitation_content, userInfoModel.getNickName()));
    }


    @OnClick(R.id.btn_confirm)
    public void confirm() {
        checkPermission();
    }

    private void checkPermission() {
        // If the permission is denied, only a toast is shown; nothing is sent and no request is
        // made.
        getRxPermissions().request(Manifest.permission.SEND_SMS)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        sendSMSS();
                    } else {
                        toast(R.string.no_permission_send_sms_fail);
                    }
                });
    }


    private void sendSMSS() {
        String content = mEtContent.getText().toString().trim();
        // Text that is blank after trimming, or a missing number, stops here with a toast.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(phone)) {
            toast(R.string.empty_sms_invite);
        } else {
            SmsManager smsManager = SmsManager.getDefault();

            // Send the text in SMS-sized parts
            ArrayList<String> texts = smsManager.divideMessage(content);
            for (int j = 0; j < texts.size(); j++) {
                // No sent or delivery intents are passed, so the results of sending are not
                // reported back.
                smsManager.sendTextMessage(phone, null, texts.get(j), null, null);
            }
            showLoadDialog();
            Map<String, Object> param = new HashMap<>();
            // The apply record id defaults to 0 and is added to the request only when it is
            // non-zero.
            Long applyId = getIntent().getLongExtra("applyRecordId", 0);
            if (applyId != 0) {
                param.put("applyId", applyId);
            }
            // The request also carries the mobile number, the nickName extra as the remark, and
            // fixed 0 values for the member flag and the source type. It is made after every SMS
            // part has been handed to SmsManager, whatever their outcome.
            param.put("isSpiderLetterMember", 0);
            param.put("mobile", phone);
            param.put("remark", getIntent().getStringExtra("nickName"));
            param.put("sourceType", 0);
            getP().addFriend(param);
        }

    }

    public void addSuccess() {
        toast(R.string.send_success);
        BusProvider.getBus().post(new EventBase(EventBase.SMS_INVITE));
        Router.pop(context);
    }

}
