/*
 * Collects a new password twice, either to finish registration or to reset a forgotten password,
 * with the mode taken from the "type" extra. In register mode it sends key, address, account and
 * nickname with the password, then opens RegisterSuccessActivity. In any other mode it sends
 * phone, code and password as a reset. forgotSuccess then logs in with the phone as the account,
 * and loginSuccess stores the session and posts FORGET_PWD and LOGIN before popping. A sticky
 * subscription also pops this screen when REGISTER or FORGET_PWD arrives.
 */
package com.mivivan.spiderletter.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.CheckUtil;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.present.SettingPwdPresent;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.event.EventBase;

import java.util.HashMap;

public class SettingPwdActivity extends BaseReturnActivity<SettingPwdPresent> {


    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    /**
     * "register" selects the registration flow; any other value is treated as a reset.
     */
    private String type;
    private String key;
    private String account;
    private String phone;
    private String smsCode;
    private String nickname;
    private String address;
    /**
     * Set in confirm and kept so that registerSuccess and forgotSuccess can reuse it after the
     * asynchronous request.
     */
    private String password;

    @Override
    public SettingPwdPresent newP() {
        return new SettingPwdPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Subscribed before the extras are read.
        event();

        type = getIntent().getStringExtra("type");
        key = getIntent().getStringExtra("key");
        account = getIntent().getStringExtra("account");
        nickname = getIntent().getStringExtra("nickName");
        address = getIntent().getStringExtra("address");
        // RegisterActivity supplies phone and smsCode, together with type "forget", for the reset
        // flow; it supplies none of key, account, nickName or address.
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("smsCode");


        if (type.equals("register")) {
            setNavTitle(R.string.setting_password);
            mTvType.setText(R.string.setting_password);
            mTvName.setText(R.string.setting_password);
        } else {
            setNavTitle(R.string.setting_new_pwd);
            mTvType.setText(R.string.setting_new_pwd_tip);
            mTvName.setText(R.string.new_pwd);
        }

        mTvName1.setText(R.string.check_password);


        // One watcher on both fields, so editing either one re-evaluates confirm.
        mEtPwd.addTextChangedListener(textWatcher);
        mEtPwdConfirm.addTextChangedListener(textWatcher);
    }


    @OnClick(R.id.tv_confirm)
    public void confirm() {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        password = mEtPwd.getText().toString();
        String confirm = mEtPwdConfirm.getText().toString();

        // Format is checked first, so a mismatch is reported only when the first password is well
        // formed.
        if (CheckUtil.isPassword(password)) {
            if (!password.equals(confirm)) {
                toast(R.string.inconsistent_password_confirmation);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                if (type.equals("register")) {
                    map.put("key", key);
                    map.put("address", address);
                    map.put("userName", account);
                    map.put("nickName", nickname);
                    map.put("password", password);
                    showLoadDialog();
                    getP().register(map);
                } else {
                    // The reset uses the keys "mobile" and "code", with the code typed on the
                    // verification screen.
                    map.put("mobile", phone);
                    map.put("code", smsCode);
                    map.put("password", password);
                    showLoadDialog();
                    getP().forgotPassword(map);
                }
            }
        } else {
            toast(R.string.pwd_not_standard);
        }

    }


    /**
     * Passes the account and the saved password to RegisterSuccessActivity, which logs in with
     * them.
     */
    public void registerSuccess(BaseModel<Object> json) {
        Router.newIntent(context).putString("account", account).putString("password", password).to(RegisterSuccessActivity.class).launch();
    }

    public void loginSuccess(BaseModel<UserInfoModel> userInfoModelBaseModel) {
        SharePreferenceUtil.putString(context, "X-Access-Token", userInfoModelBaseModel.result.getToken());
        SharePreferenceUtil.putLong(context, "userId", userInfoModelBaseModel.result.getId());
        SharePreferenceUtil.putString(context, "imToken", userInfoModelBaseModel.result.getTripartiteToken());
        ACache.get(context).put("userInfo", userInfoModelBaseModel.result);
        MainActivity.start(context);
        // FORGET_PWD closes RegisterActivity, and this screen's own subscription also receives it;
        // LOGIN is posted for other subscribers.
        BusProvider.getBus().post(new EventBase(EventBase.FORGET_PWD));
        BusProvider.getBus().post(new EventBase(EventBase.LOGIN));
        Router.pop(context);
    }

    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase event) {
                if (event.getTag() == EventBase.REGISTER || event.getTag() == EventBase.FORGET_PWD) {
                    Router.pop(context);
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
            String pwd = mEtPwd.getText().toString();
            String pwdConfirm = mEtPwdConfirm.getText().toString();
            // The comparison is strict, so each untrimmed field needs at least 7 characters; 6
            // characters keep confirm disabled.
            mTvConfirm.setEnabled(pwd.length() > 6 && pwdConfirm.length() > 6);
        }
    };

    /**
     * Logs in using the phone from the extras as the account and the password saved by confirm.
     */
    public void forgotSuccess() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", password);
        getP().login(map);
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }
}
