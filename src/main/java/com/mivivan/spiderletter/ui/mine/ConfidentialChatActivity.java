/*
 * Gates the confidential chat area behind a password of at least eight characters. The enter
 * button's enabled state follows the field's length. enter hands the stored userId and the typed
 * text to the presenter. goNext opens the private-letter screen and passwordError resets the
 * prompt; both methods are public.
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

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.mine.present.ConfidentialChatPresent;

/**
 * @Description: 保密聊天设置
 */
public class ConfidentialChatActivity extends BaseReturnActivity<ConfidentialChatPresent> {

    @BindView(R.id.tv_enter) TextView mTvEnter;
    @BindView(R.id.et_password) EditText mEtPassword;

    @Override
    public ConfidentialChatPresent newP() {
        return new ConfidentialChatPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confidential_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.confidential_chat);
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = mEtPassword.getText().toString();
                // This runs only after an edit, so the starting state comes from the layout; 7
                // characters disable the button and 8 enable it.
                mTvEnter.setEnabled(password.length() >= 8);
            }
        });
    }

    @OnClick(R.id.tv_forget)
    public void forget(){
        Router.newIntent(context).to(VerifyPhoneActivity.class).putInt("type", 2).launch();
    }

    @OnClick(R.id.tv_enter)
    public void enter(){
        showLoadDialog();
        long userId = SharePreferenceUtil.getLong(context, "userId");
        getP().verifyPassword(userId, mEtPassword.getText().toString());
    }

    public void goNext(){
        Router.newIntent(context).to(ConfidentialPrivateLetterActivity.class).launch();
        // Launches the next screen first, then pops this one, so it is not kept beneath the new
        // screen.
        Router.pop(context);
    }

    public void passwordError() {
        toast(R.string.password_error);
        // Clearing the text fires afterTextChanged with length 0, which disables enter again.
        mEtPassword.setText("");
    }
}
