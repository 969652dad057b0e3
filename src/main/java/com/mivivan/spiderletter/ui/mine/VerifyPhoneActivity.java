/*
 * Verifies a phone number with an SMS code, either to change the account phone (type 5) or, for
 * any other type, before a password reset. Edits to either field and changes to the agreement
 * checkbox recompute whether Next is enabled. The code button follows phone validity but stays
 * locked while the 60-second countdown runs; the counting flag is shared by the watcher,
 * startCountDown and the timer's onFinish. Code requests and phone changes go through
 * VerifyPhonePresent after a loading dialog is shown, and a sticky FORGET_PWD bus event closes the
 * screen.
 */
package com.mivivan.spiderletter.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.CheckUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.mine.present.VerifyPhonePresent;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneActivity extends BaseReturnActivity<VerifyPhonePresent> {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.cb)
    CheckBox mCheckBox;
    /**
     * Read from the launching intent. It is -1 when the extra is absent, and -1 takes the
     * non-type-5 path everywhere.
     */
    int type;
    CountDownTimer mCountDownTimer;
    /**
     * Starts true, so the checkbox, which is hidden outside type 5, blocks Next only after it has
     * been toggled.
     */
    boolean ischeck=true;
    boolean counting;
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public VerifyPhonePresent newP() {
        return new VerifyPhonePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.verify_phone);
        event();
        type = getIntent().getIntExtra("type", -1);
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ischeck=isChecked;
                // Next needs a phone that CheckUtil accepts, a code of at least five characters
                // and the box ticked; a four-digit code, for example, keeps Next disabled.
                tvNext.setEnabled(CheckUtil.isChinaPhoneLegal(etPhone.getText().toString()) && etCode.getText().toString().length() > 4&&ischeck);
            }
        });
        switch (type) {
            case 5:
                mCheckBox.setVisibility(View.VISIBLE);
                break;
            default:
                mCheckBox.setVisibility(View.GONE);
        }
        // Sixty seconds with one-second ticks. The timer is created once here and reused for every
        // countdown.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows as 59.
                int time = (int) (millisUntilFinished / 1000);
                tvCode.setText(getString(R.string.count_down, time));
            }

            @Override
            public void onFinish() {
                // The code button follows the phone again, checked here because the watcher
                // fires only on the next edit.
                counting = false;
                tvCode.setEnabled(CheckUtil.isChinaPhoneLegal(etPhone.getText().toString()));
                tvCode.setText(R.string.get_sms);
            }
        };

    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The code button follows phone validity, except during the countdown.
            if (s == etPhone.getText() && !counting) {
                tvCode.setEnabled(CheckUtil.isChinaPhoneLegal(etPhone.getText().toString()));
            }
            tvNext.setEnabled(CheckUtil.isChinaPhoneLegal(etPhone.getText().toString()) && etCode.getText().toString().length() > 4&&ischeck);
        }
    };


    public void startCountDown() {
        // Phone edits cannot toggle the code button until onFinish, but still check tvNext.
        counting = true;
        tvCode.setEnabled(false);
        mCountDownTimer.start();
    }

    @OnClick(R.id.tv_code)
    public void getCode() {
        // A second guard on top of the debounced click: it rejects taps that ButtonUtils judges
        // too close together.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // The phone is trimmed here, while next and editSuccess use the phone text untrimmed.
        String phone = etPhone.getText().toString().trim();
        HashMap<String, Object> map = new HashMap<>();
        // The request carries the same type code that picks the flow in this screen.
        map.put("type", type);
        map.put("phone", phone);
        showLoadDialog();
        getP().getSms(map);
    }

    @OnClick(R.id.tv_next)
    public void next() {
        String code = etCode.getText().toString();
        // Type 5 sends mobile and code for the phone change. Every other type opens
        // ResetPasswordActivity with only the code, and no server call is made here.
        switch (type) {
            case 5:
                String phone3 = etPhone.getText().toString();
                Map<String, Object> map3 = new HashMap<>();
                map3.put("mobile", phone3);
                map3.put("code", code);
                showLoadDialog();
                getP().editPhone(map3);
                break;
            default:
                Router.newIntent(context).to(ResetPasswordActivity.class)
                        .putString("code", code)
                        .launch();
        }
    }

    /**
     * Only type 5 reacts: it returns the entered phone under "phone" with RESULT_OK to the caller
     * and finishes. Other types do nothing.
     */
    public void editSuccess() {
        switch (type) {
            case 5:
                Intent intent = new Intent();
                intent.putExtra("phone", etPhone.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
        }
    }

    private void event() {
        // The subscription is sticky, so a FORGET_PWD event posted before this screen subscribed
        // is still delivered and closes the screen. Other tags are ignored.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                switch (eventBase.getTag()) {
                    case EventBase.FORGET_PWD:
                        Router.pop(context);
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tvCode after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
