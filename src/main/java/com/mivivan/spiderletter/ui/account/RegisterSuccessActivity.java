/*
 * Shows the registration result and, when tapped, logs in with the account and password received
 * as extras. loginSuccess stores the token, user id and third-party token in preferences, caches
 * the user info, opens the main screen and posts a REGISTER event. That event closes the
 * subscribed RegisterActivity and SettingPwdActivity, and then this screen pops itself.
 */
package com.mivivan.spiderletter.ui.account;

import android.os.Bundle;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.present.RegisterSuccessPresent;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.event.EventBase;

import java.util.HashMap;

public class RegisterSuccessActivity extends BaseReturnActivity<RegisterSuccessPresent> {

    /**
     * Held in memory from the extras only so that toLogin can send them.
     */
    private String account;
    private String password;

    @Override
    public RegisterSuccessPresent newP() {
        return new RegisterSuccessPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.register_success);

        account = getIntent().getStringExtra("account");
        password = getIntent().getStringExtra("password");

        // Set as soon as the screen opens, before any login is attempted.
        SharePreferenceUtil.putBoolean(context, "is_used", true);
    }

    @OnClick(R.id.tv_use)
    public void toLogin() {
        showLoadDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        getP().login(map);
    }

    public void loginSuccess(BaseModel<UserInfoModel> userInfoModelBaseModel) {
        // Session values are stored before MainActivity starts, so they are in place when it
        // launches.
        SharePreferenceUtil.putString(context, "X-Access-Token", userInfoModelBaseModel.result.getToken());
        SharePreferenceUtil.putLong(context, "userId", userInfoModelBaseModel.result.getId());
        SharePreferenceUtil.putString(context, "imToken", userInfoModelBaseModel.result.getTripartiteToken());
        ACache.get(context).put("userInfo", userInfoModelBaseModel.result);
        MainActivity.start(context);
        // Posted after the main screen starts, so the earlier registration screens close behind
        // it.
        BusProvider.getBus().post(new EventBase(EventBase.REGISTER));
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }
}
