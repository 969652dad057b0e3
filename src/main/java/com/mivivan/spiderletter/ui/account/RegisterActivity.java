/*
 * Runs the phone-verification step shared by registration and password reset, choosing the mode
 * from the "arg_name" extra. Two text watchers gate the buttons: one enables the code button at an
 * 11-character phone, the other enables confirm when the phone has 11 characters and the code
 * field is non-empty. startCountDown is public and not called within this class; it locks the code
 * button for sixty seconds. In register mode confirm has the presenter check the code, then the
 * public callbacks checkValidSuccess and registerOneSuccess carry the flow to account setup. In
 * forget mode confirm hands phone and code straight to SettingPwdActivity.
 */
package com.mivivan.spiderletter.ui.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.RegisterModel;
import com.mivivan.spiderletter.ui.account.present.RigesterPresent;
import com.mivivan.spiderletter.ui.event.EventBase;

import java.util.HashMap;

public class RegisterActivity extends BaseReturnActivity<RigesterPresent> {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_sms)
    EditText mEtSms;
    @BindView(R.id.tv_sms)
    TextView mTvSms;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Mode string from the "arg_name" extra. The title test compares against "forget" while the
     * request-type tests compare against "register", so a value that is neither gets the register
     * title but request type 2.
     */
    private String type;
    /**
     * Created in initData and cancelled in onDestroy; between those it rewrites the code button's
     * label once a second.
     */
    CountDownTimer mCountDownTimer;

    @Override
    public RigesterPresent newP() {
        return new RigesterPresent();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("arg_name");

        if (type.equals("forget")) {
            setNavTitle(R.string.forget_pwd_title);
        } else {
            setNavTitle(R.string.register);
        }

        // Subscribing here lets a later screen close this one by posting a REGISTER or FORGET_PWD
        // event.
        event();

        // The phone field carries both watchers: textWatcher drives the code button and
        // codeWatcher drives confirm; only textWatcher is detached during the countdown.
        mEtPhone.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(codeWatcher);
        mEtSms.addTextChangedListener(codeWatcher);

        // 60000 ms in total, ticking every 1000 ms.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 59400 ms remaining is shown as 59.
                int sec = (int) (l / 1000);
                mTvSms.setText(getString(R.string.count_down, sec));
            }

            @Override
            public void onFinish() {
                // Re-attaches the watcher that startCountDown removed. The button is enabled here
                // only if the phone has 11 characters.
                mEtPhone.addTextChangedListener(textWatcher);
                mTvSms.setEnabled(mEtPhone.getText().toString().length() == 11);
                mTvSms.setText(R.string.get_sms);
            }
        };
    }

    /**
     * Because the subscription is sticky, an event posted before this screen subscribed is
     * delivered as well. RegisterSuccessActivity posts REGISTER and SettingPwdActivity posts
     * FORGET_PWD after their logins succeed.
     */
    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase event) {
                if (event.getTag() == EventBase.REGISTER || event.getTag() == EventBase.FORGET_PWD) {
                    finish();
                }
            }
        });
    }

    /**
     * Detaching textWatcher first keeps phone edits from re-enabling the button while the timer
     * runs; onFinish attaches it again.
     */
    public void startCountDown() {
        mEtPhone.removeTextChangedListener(textWatcher);
        mTvSms.setEnabled(false);
        mCountDownTimer.start();
    }

    /**
     * Enables the code button exactly when the untrimmed phone text has 11 characters; 10 or 12
     * characters disable it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEtPhone.getText().toString();
            if (phone.length() == 11) {
                mTvSms.setEnabled(true);
            } else {
                mTvSms.setEnabled(false);
            }
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This watcher is attached to both fields, so editing either re-evaluates the confirm
            // button.
            String phone = mEtPhone.getText().toString();
            String sms = mEtSms.getText().toString();
            // Lengths are untrimmed here while confirm trims, so a code of only spaces enables the
            // button, and confirm then shows the empty-code toast.
            if (phone.length() == 11 && sms.length() > 0) {
                mTvConfirm.setEnabled(true);
            }else {
                mTvConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @OnClick(R.id.tv_sms)
    public void getCode() {
        // Uses the no-argument guard, unlike confirm, which passes its own view id.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Only emptiness is checked here; the 11-character rule is enforced only through the
        // button's enabled state.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.please_input_phone);
            return;
        }

        HashMap<String, Object> map = new HashMap<>();

        // Type 1 for "register"; every other mode, "forget" included, sends 2.
        if (type.equals("register")) {
            map.put("type", 1);
        } else {
            map.put("type", 2);
        }
        map.put("phone", phone);

        // Shown before the asynchronous request is handed to the presenter.
        showLoadDialog();

        getP().getSms(map);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_confirm)) {
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        String smsCode = mEtSms.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.please_input_phone);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            toast(R.string.please_input_verificationCode);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        // Same type rule as getCode: 1 only for "register".
        if (type.equals("register")) {
            map.put("type", 1);
        } else {
            map.put("type", 2);
        }
        map.put("phone", phone);
        map.put("validCode", smsCode);

        // In forget mode nothing is sent from here; the phone and code travel as extras, and
        // SettingPwdActivity submits them together with the new password.
        if (type.equals("forget")) {
            Router.newIntent(context)
                    .putString("type", "forget")
                    .putString("phone", phone)
                    .putString("smsCode", smsCode)
                    .to(SettingPwdActivity.class).launch();
        } else {
            showLoadDialog();

            // Register mode checks the code on the server first; checkValidSuccess continues the
            // flow.
            getP().checkValidCode(map);
        }
    }

    /**
     * Reads both fields again instead of reusing the values sent to checkValidCode, so registerOne
     * receives whatever the fields hold at this moment.
     */
    public void checkValidSuccess() {
        String phone = mEtPhone.getText().toString().trim();
        String smsCode = mEtSms.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.please_input_phone);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            toast(R.string.please_input_verificationCode);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Only register mode sends anything, and under the keys "mobile" and "smsCode" rather than
        // the "phone" and "validCode" used for the check.
        if (type.equals("register")) {
            map.put("mobile", phone);
            map.put("smsCode", smsCode);
            getP().registerOne(map);
        }
    }

    /**
     * Saves the returned key under "register_key" and passes it on to
     * AccountAndNicknameSetActivity. This screen stays open until a REGISTER event closes it.
     */
    public void registerOneSuccess(RegisterModel json) {
        SharePreferenceUtil.putString(context, "register_key", json.getKey());
        Router.newIntent(context).putString("key", json.getKey()).to(AccountAndNicknameSetActivity.class).launch();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rigester;
    }
}
