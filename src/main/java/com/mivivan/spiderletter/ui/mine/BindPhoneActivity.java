/*
 * Shows the phone number bound to the account and lets the user change it. The current number
 * comes from the "userInfo" object in ACache. change starts the verify screen for a result. On
 * success with a non-empty number, onActivityResult switches the screen to a bound state and
 * writes the new number back into the cached user info. No presenter is created.
 */
package com.mivivan.spiderletter.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.UserInfoModel;

public class BindPhoneActivity extends BaseReturnActivity {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    UserInfoModel userInfoModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.bind_phone_title);

        ACache aCache = ACache.get(context);
        // Requires a UserInfoModel cached under "userInfo"; it is kept so the result handler can
        // update it and save it again.
        UserInfoModel model = (UserInfoModel) aCache.getAsObject("userInfo");
        userInfoModel = model;
        mTvPhone.setText(getString(R.string.bind_phone, model.getMobile()));
    }

    @OnClick(R.id.tv_change)
    public void change() {
        // Request code 10002 must match the check in onActivityResult. Type 5 is passed to the
        // verify screen unchanged.
        Router.newIntent(context)
                .to(VerifyPhoneActivity.class)
                .requestCode(10002)
                .putInt("type", 5)
                .launch();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                String phone = data.getStringExtra("phone");
                // An empty or missing phone extra leaves both the screen and the cache unchanged.
                if (!TextUtils.isEmpty(phone)) {
                    setNavTitle(R.string.bind_success);
                    mTvPhone.setText(getString(R.string.bind_phone, phone));
                    mTvTip.setText(R.string.bind_phone_tip1);
                    mTvChange.setVisibility(View.GONE);
                    mTvConfirm.setVisibility(View.VISIBLE);

                    userInfoModel.setMobile(phone);
                    ACache.get(context).put("userInfo", userInfoModel);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public Object newP() {
        return null;
    }
}
