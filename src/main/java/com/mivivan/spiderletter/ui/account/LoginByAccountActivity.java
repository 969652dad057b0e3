/*
 * Account-and-password login screen. initData attaches one text watcher to both fields to gate the
 * login button. It also turns two ranges of the agreement text into links to protocol pages, and
 * subscribes to the bus so the screen closes itself on REGISTER or LOGIN events. login refuses to
 * proceed unless the agreement box is ticked, then shows a loading dialog and hands an
 * account/password map to the presenter. loginSuccess takes the returned user, persists the
 * session token, user id, IM token and the cached user object, opens the main screen, broadcasts
 * LOGIN and pops this screen.
 */
package com.mivivan.spiderletter.ui.account;

import android.graphics.Color;
import android.os.Bundle;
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

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.present.LoginByAccountPresent;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.common.ProtocolActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.widget.LinkTouchMovementMethod;

import java.util.HashMap;

public class LoginByAccountActivity extends BaseReturnActivity<LoginByAccountPresent> {

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_policy)
    TextView mTvPolicy;

    @Override
    public LoginByAccountPresent newP() {
        return new LoginByAccountPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_account;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.login);
        // The subscription is sticky, so RxBus delivers a matching event already posted as sticky
        // as soon as this screen subscribes, not only events posted later.
        event();

        mEtAccount.addTextChangedListener(textWatcher);
        mEtPassword.addTextChangedListener(textWatcher);

        // The spans use fixed character offsets 5 to 11 and 12 to 18 into the translated string.
        // Editing that string resource shifts the links, and text shorter than 18 characters makes
        // setSpan throw IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(getString(R.string.agree_service_protocol_and_privacy_policy));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(ProtocolActivity.class).putString("articleCode", "userAgreement").launch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops the default link colour and underline, so
                // the colour comes only from the ForegroundColorSpan set over the same range.
                ds.setUnderlineText(false);
            }
        }, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(ProtocolActivity.class).putString("articleCode", "privacyPolicy").launch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvPolicy.setText(spannableString);
        // ClickableSpan taps reach onClick only when a movement method is set; the transparent
        // highlight hides the press background on the tapped range.
        mTvPolicy.setMovementMethod(LinkTouchMovementMethod.getInstance());
        mTvPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // Either tag closes the screen, so a finished registration or a login from another
                // screen (the SMS screen posts LOGIN too) dismisses it; all other tags are
                // ignored.
                if (eventBase.getTag() == EventBase.REGISTER || eventBase.getTag() == EventBase.LOGIN) {
                    finish();
                }
            }
        });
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
            // Lengths are untrimmed here although login trims, so spaces count. Example: account
            // "a" with password "12345" gives 5 > 5, which is false, so the button stays disabled;
            // a sixth character enables it.
            mBtnLogin.setEnabled(mEtAccount.getText().toString().length() > 0 && mEtPassword.getText().toString().length() > 5);
        }
    };

    @OnClick(R.id.tv_login_sms)
    public void loginSms() {
        Router.newIntent(context).to(LoginBySmsActivity.class).launch();
    }


    @OnClick(R.id.btn_login)
    public void login() {
        // The checkbox check comes before any request, so nothing is sent until the agreement is
        // accepted.
        if (!mCb.isChecked()) {
            toast(R.string.agree_service_protocol_and_privacy_policy);
            return;
        }
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        showLoadDialog();
        getP().login(map);
    }


    public void loginSuccess(BaseModel<UserInfoModel> data) {
        // This assumes data.result is non-null. Session values are written before the main screen
        // starts and before LOGIN is posted.
        SharePreferenceUtil.putString(context, "X-Access-Token", data.result.getToken());
        SharePreferenceUtil.putLong(context, "userId", data.result.getId());
        SharePreferenceUtil.putString(context, "imToken", data.result.getTripartiteToken());
        ACache.get(context).put("userInfo", data.result);
        MainActivity.start(context);
        // This screen's own subscriber also receives LOGIN and calls finish, alongside the
        // Router.pop below.
        BusProvider.getBus().post(new EventBase(EventBase.LOGIN));
        Router.pop(context);
    }

    @OnClick(R.id.tv_forget_pwd)
    public void forget() {
        // Password recovery reuses RegisterActivity, told apart from registration only by the
        // "forget" value under arg_name.
        Router.newIntent(context).to(RegisterActivity.class).putString("arg_name", "forget").launch();
    }
}
