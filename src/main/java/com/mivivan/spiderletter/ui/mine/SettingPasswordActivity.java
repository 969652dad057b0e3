/*
 * Collects the current password and passes it on: the text watcher enables the next button only
 * while the field is non-empty, and next() starts the reset screen with the text, then closes this
 * one.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;

/**
 * First step of changing the login password: the old password, handed to ResetPasswordActivity as
 * extra "password", where the server checks it together with the new one.
 */
public class SettingPasswordActivity extends BaseReturnActivity {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.change_login_password);
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field disables next again; the state
                // before the first edit comes from the layout.
                mTvNext.setEnabled(s.length() > 0);
            }
        });
    }

    @OnClick(R.id.tv_next)
    public void next() {
        Router.newIntent(context)
                .to(ResetPasswordActivity.class)
                .putString("password", mEtPassword.getText().toString())
                .launch();
        // Popping this screen after launching means going back from the reset screen skips this
        // step.
        Router.pop(context);
    }
}
