/*
 * Lets the user set a new password, entered twice for confirmation. The "password" and "code"
 * intent extras choose the request. With a non-empty old password, reset() calls
 * loginPasswordValidation. Otherwise it calls forgotPassword with the verification code. The
 * finish button is enabled only while both fields are longer than 7 characters. The screen closes
 * when the presenter calls changeSuccess or when a sticky FORGET_PWD event arrives.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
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
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.CheckUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.mine.present.ResetPasswordPresent;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseReturnActivity<ResetPasswordPresent> {

    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_check_password)
    EditText etCheckPassword;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    private String code;

    /**
     * One watcher is shared by both fields. beforeTextChanged sees the text before the edit, so
     * afterTextChanged recomputes from the final text. For example, typing an eighth character
     * into the second field, with the first already at 8, enables the button.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tvFinish.setEnabled(
                    etNewPassword.getText().toString().length() > 7
                            &&
                            etCheckPassword.getText().toString().length() > 7
            );
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tvFinish.setEnabled(
                    etNewPassword.getText().toString().length() > 7
                            &&
                            etCheckPassword.getText().toString().length() > 7
            );
        }
    };

    private String oldPassWord;
    UserInfoModel userInfoModel;

    @Override
    public ResetPasswordPresent newP() {
        return new ResetPasswordPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.setting_password);
        event();
        // A non-empty old password selects the change-password path in reset(). A missing or empty
        // one selects the code path.
        oldPassWord = getIntent().getStringExtra("password");
        code = getIntent().getStringExtra("code");
        // The cached user info must be present: its user name is shown here and its mobile is sent
        // by reset().
        userInfoModel = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        tvAccount.setText(userInfoModel.getUserName());

        etNewPassword.addTextChangedListener(mTextWatcher);
        etCheckPassword.addTextChangedListener(mTextWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @OnClick(R.id.tv_finish)
    public void reset() {
        String newPwd = etNewPassword.getText().toString();
        // The fields must match first, and only then is the format checked. The loading dialog
        // appears only after both checks pass.
        if (!newPwd.equals(etCheckPassword.getText().toString())) {
            toast(R.string.pwd_not_same);
            return;
        }
        if (!CheckUtil.isPassword(newPwd)) {
            toast(R.string.pwd_not_standard);
            return;
        }
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        // Both branches send mobile and the new password. Only the credential differs: the old
        // password or the verification code.
        if (!TextUtils.isEmpty(oldPassWord)) {
            map.put("oldPassword", oldPassWord);
            map.put("mobile", userInfoModel.getMobile());
            map.put("password", etNewPassword.getText().toString());
            getP().loginPasswordValidation(map);
        } else {
            map.put("code", code);
            map.put("mobile", userInfoModel.getMobile());
            map.put("password", etNewPassword.getText().toString());
            getP().forgotPassword(map);
        }
    }

    /**
     * Called by the presenter once the request succeeds; it pops this screen.
     */
    public void changeSuccess() {
        Router.pop(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * A sticky subscription also receives an event posted before this screen subscribed. Any
     * FORGET_PWD event closes the screen.
     */
    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase event) {
                if (event.getTag() == EventBase.FORGET_PWD) {
                    Router.pop(context);
                }
            }
        });
    }
}
