/*
 * Phone-and-SMS-code login screen. textWatcher on the phone field enables the get-code button only
 * at exactly 11 characters. codeWatcher on both fields enables confirm once the phone has 11
 * characters and the code is non-empty. startCountDown detaches textWatcher, disables the code
 * button and runs a 60-second timer whose ticks show the remaining seconds; when it finishes the
 * watcher is reattached. getCode asks the presenter for a code, confirm logs in with the phone as
 * account and the code as password, and loginSuccess persists the session, opens the main screen,
 * posts LOGIN and pops, while onDestroy cancels the timer.
 */
package com.mivivan.spiderletter.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.present.LoginBySmsPresent;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.common.ProtocolActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.widget.LinkTouchMovementMethod;

import java.util.HashMap;

public class LoginBySmsActivity extends BaseReturnActivity<LoginBySmsPresent> {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_sms)
    EditText mEtSms;
    @BindView(R.id.tv_sms)
    TextView mTvSms;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_policy)
    TextView mTvPolicy;

    /**
     * Created in initData and still null before it runs, which is why onDestroy checks for null.
     */
    CountDownTimer mCountDownTimer; //60秒倒计时
    @Override
    public LoginBySmsPresent newP() {
        return new LoginBySmsPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_sms;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.login_sms);

        // textWatcher is attached while no countdown is running: startCountDown removes it and the
        // timer's onFinish adds it back.
        mEtPhone.addTextChangedListener(textWatcher);
        // Separate watchers: the phone field drives the code button, and both fields drive the
        // confirm button.
        mEtPhone.addTextChangedListener(codeWatcher);
        mEtSms.addTextChangedListener(codeWatcher);

        // 60000 ms in total with a tick every 1000 ms; the same instance is restarted by each call
        // to startCountDown.
        mCountDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 59400 ms left shows 59.
                int count = (int) (millisUntilFinished / 1000);
                mTvSms.setText(getString(R.string.count_down, count));
            }

            @Override
            public void onFinish() {
                // Restores the watcher removed in startCountDown(). The button is re-enabled here
                // only if the phone has 11 characters.
                mEtPhone.addTextChangedListener(textWatcher);
                // This reads the current phone text, so edits made during the countdown decide
                // whether the button comes back enabled.
                mTvSms.setEnabled(mEtPhone.getText().toString().length() == 11);
                mTvSms.setText(R.string.get_sms);
            }
        };


        // The same fixed offsets 5 to 11 and 12 to 18 as the account screen; the string resource
        // must keep the link words at those positions and be at least 18 characters long, or
        // setSpan throws.
        SpannableString spannableString = new SpannableString(getString(R.string.agree_service_protocol_and_privacy_policy));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(ProtocolActivity.class).putString("articleCode", "userAgreement").launch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Without super, only the ForegroundColorSpan colours the link and no underline is
                // drawn.
                ds.setUnderlineText(false);
            }
        },5,11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),5,11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(ProtocolActivity.class).putString("articleCode", "privacyPolicy").launch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },12,18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),12,18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvPolicy.setText(spannableString);
        // The clickable spans receive taps only with this movement method set; the transparent
        // highlight hides the press background.
        mTvPolicy.setMovementMethod(LinkTouchMovementMethod.getInstance());
        mTvPolicy.setHighlightColor(Color.TRANSPARENT);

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
            // This is an exact match on the untrimmed length: 10 or 12 characters disable the
            // button, 11 enable it.
            mTvSms.setEnabled(mEtPhone.getText().toString().length() == 11);
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs when either the phone or the code field changes.
            mTvConfirm.setEnabled(mEtPhone.getText().toString().length() == 11 && mEtSms.getText().toString().length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void startCountDown(){
        // Removing the watcher stops phone edits from re-enabling the code button while the
        // countdown runs.
        mEtPhone.removeTextChangedListener(textWatcher);
        mTvSms.setEnabled(false);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling stops onTick and onFinish from touching views after the screen is
            // destroyed.
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_sms)
    public void getCode(){
        // The request is skipped when ButtonUtils reports a fast repeated click. The phone is
        // trimmed here although the enable check counted untrimmed length.
        if (!ButtonUtils.isFastDoubleClick()) {
            String phone = mEtPhone.getText().toString().trim();
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", 4);
            map.put("phone", phone);
            showLoadDialog();
            getP().getSms(map);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void confirm(){
        // The agreement check runs before the repeat-click guard, so every unticked tap shows the
        // toast.
        if (!mCb.isChecked()) {
            toast(R.string.agree_service_protocol_and_privacy_policy);
            return;
        }
        if(!ButtonUtils.isFastDoubleClick(R.id.tv_confirm)){
            // The phone goes out under "account" and the typed code under "password", the same
            // keys the account screen uses, with the type value set alongside.
            String account = mEtPhone.getText().toString().trim();
            String password = mEtSms.getText().toString().trim();
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", 2);
            map.put("account", account);
            map.put("password", password);
            showLoadDialog();
            getP().login(map);
        }
    }
    /**
     * Same persistence as the account screen; posting LOGIN also makes an open
     * LoginByAccountActivity finish through its subscription.
     */
    public void loginSuccess(BaseModel<UserInfoModel> data) {
        SharePreferenceUtil.putString(context, "X-Access-Token", data.result.getToken());
        SharePreferenceUtil.putLong(context, "userId", data.result.getId());
        SharePreferenceUtil.putString(context, "imToken", data.result.getTripartiteToken());
        ACache.get(context).put("userInfo", data.result);
        MainActivity.start(context);
        BusProvider.getBus().post(new EventBase(EventBase.LOGIN));
        Router.pop(context);
    }
}
