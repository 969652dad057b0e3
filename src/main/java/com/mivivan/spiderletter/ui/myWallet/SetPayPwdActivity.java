/*
 * Sets a six-digit payment password across two screens of this same class. The first instance is
 * opened without a "password" extra; it takes the entry and launches a second instance carrying
 * it. The second instance asks for the password again, compares the two and submits through the
 * presenter. On success it posts a SET_PAY_PWD event and closes, and every instance subscribed to
 * that event also closes, so a first-step screen still subscribed underneath leaves as well.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.myWallet.present.ForgetPayV;
import com.mivivan.spiderletter.ui.myWallet.present.InputBankInfoPresent;
import com.mivivan.spiderletter.widget.PwdEditText;

import java.util.HashMap;
import java.util.Map;

public class SetPayPwdActivity extends BaseReturnActivity<InputBankInfoPresent> implements ForgetPayV {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.pwd_et)
    PwdEditText mPwdEt;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    /**
     * Holds the first entry. It is empty on the first step and holds the extra on the confirmation
     * step, and that difference decides what next() does.
     */
    private String pwd;
    private String pwdAdain;

    @Override
    public InputBankInfoPresent newP() {
        return new InputBankInfoPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.setting_new_pwd);
        pwd = getIntent().getStringExtra("password");
        if (TextUtils.isEmpty(pwd)) {
            pwd = "";
        } else {
            mTvNext.setText(R.string.finish);
            mTvTip.setText(R.string.please_input_pay_pwd_again);
        }
        mPwdEt.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String pwd) {
                // Next is enabled only at exactly six characters; for example, five digits keep it
                // disabled and the sixth digit enables it.
                if (pwd.length() == 6) {
                    mTvNext.setEnabled(true);
                } else {
                    mTvNext.setEnabled(false);
                }
            }
        });
        event();
    }

    @OnClick(R.id.tv_next)
    public void next() {
        if (TextUtils.isEmpty(pwd)) {
            pwd = mPwdEt.getText().toString();
            // pwd is set here only for the launch. onResume resets it from the intent, so
            // returning to the first step starts empty again.
            Router.newIntent(context).putString("password", pwd).to(SetPayPwdActivity.class).launch();
        } else {
            pwdAdain = mPwdEt.getText().toString();

            // A mismatch only shows a toast. The field keeps its text and pwd is unchanged, so the
            // user can type the password again.
            if (!pwdAdain.equals(pwd)) {
                toast(R.string.pwd_not_same2);
                return;
            }
            // The map holds the confirmed password under appPassword together with step 3, and is
            // passed to the presenter's submit.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("appPassword", pwdAdain);
            paramsMap.put("step", 3);
            showLoadDialog();
            getP().submit(paramsMap);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPwdEt.clearText();
        // Keep the password passed in for the confirmation step; only the first step starts empty
        String password = getIntent().getStringExtra("password");
        pwd = TextUtils.isEmpty(password) ? "" : password;
    }

    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                if (eventBase.getTag() == EventBase.SET_PAY_PWD) {
                    Router.pop(context);
                }
            }
        });
    }

    @Override
    public void showError(NetError error) {
        toast(error.getMessage());
    }

    /**
     * This ForgetPayV callback handles a successful submit. The event is posted before the pop so
     * that the first-step instance can close itself too.
     */
    @Override
    public void success(int from) {
        BusProvider.getBus().post(new EventBase(EventBase.SET_PAY_PWD));
        Router.pop(context);
    }
}
