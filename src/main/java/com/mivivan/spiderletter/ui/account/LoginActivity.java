/*
 * Entry screen that sends the user to account login, SMS login, registration or password reset,
 * and stores the session once a login succeeds. Which controls are shown depends on isUsed, which
 * layoutUi applies during initData. loginSuccess saves the token, user id, IM token and user info,
 * then opens MainActivity and closes this screen. A sticky event bus subscription also closes it
 * on REGISTER or LOGIN events.
 */
package com.mivivan.spiderletter.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.githang.statusbar.StatusBarCompat;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.present.LoginPresent;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.event.EventBase;

/**
 * @描述： 登录注册界面
 */

public class LoginActivity extends BaseActivity<LoginPresent> {


    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.tv_login_sms)
    TextView mTvLoginSms;
    private boolean isUsed;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables login only when the account has any text and the password has at least 6
            // characters, counting untrimmed input.
            mBtnLogin.setEnabled(mEtAccount.getText().toString().length() > 0 && mEtPassword.getText().toString().length() > 5);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar, passing true for the light-status-bar flag so its icons stay
        // readable on white.
        StatusBarCompat.setStatusBarColor(context, Color.WHITE, true);
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isUsed = SharePreferenceUtil.getBoolean(context, "is_used");
        isUsed = false;
        layoutUi();
        event();
        mEtAccount.addTextChangedListener(textWatcher);
        mEtPassword.addTextChangedListener(textWatcher);
    }

    private void layoutUi() {
        // With isUsed true, the login block and SMS link show, register is hidden, and the login
        // button starts disabled until the watcher enables it; otherwise the block is hidden,
        // register shows, and the button is enabled from the start.
        if (isUsed) {
            mLlLogin.setVisibility(View.VISIBLE);
            mTvRegister.setVisibility(View.GONE);
            mTvLoginSms.setVisibility(View.VISIBLE);
            mBtnLogin.setEnabled(false);
        } else {
            mLlLogin.setVisibility(View.GONE);
            mTvRegister.setVisibility(View.VISIBLE);
            mTvLoginSms.setVisibility(View.GONE);
            mBtnLogin.setEnabled(true);
        }
    }

    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase event) {
                // Any other EventBase tag leaves the screen open.
                if (event.getTag() == EventBase.REGISTER || event.getTag() == EventBase.LOGIN) {
                    finish();
                }
            }
        });
    }


    @OnClick(R.id.tv_register)
    public void register() {
        if (!ButtonUtils.isFastDoubleClick()) {
            // Registration and password reset share RegisterActivity and differ only in the
            // "arg_name" extra, "register" or "forget".
            Router.newIntent(context).to(RegisterActivity.class).putString("arg_name", "register").launch();
        }

    }

    @OnClick(R.id.tv_forget_pwd)
    public void forget() {
        if (!ButtonUtils.isFastDoubleClick()) {
            Router.newIntent(context).to(RegisterActivity.class).putString("arg_name", "forget").launch();
        }

    }

    @OnClick(R.id.btn_login)
    public void login() {
        Router.newIntent(context).to(LoginByAccountActivity.class).launch();
    }

    @OnClick(R.id.tv_login_sms)
    public void loginSms() {
        Router.newIntent(context).to(LoginBySmsActivity.class).launch();
    }

    /**
     * 账号密码登录成功
     */
    public void loginSuccess(BaseModel<UserInfoModel> model) {
        // The session is saved under the keys X-Access-Token, userId and imToken; result must be
        // non-null or these calls throw NullPointerException.
        SharePreferenceUtil.putString(context, "X-Access-Token", model.result.getToken());
        SharePreferenceUtil.putLong(context, "userId",model.result.getId());
        SharePreferenceUtil.putString(context, "imToken",model.result.getTripartiteToken());
        // The whole user model is cached under "userInfo" alongside the preference values.
        ACache.get(context).put("userInfo",model.result);


        // MainActivity is started first, and then this screen is popped.
        MainActivity.start(context);
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
