/*
 * Account and security screen: it shows the cached user name and phone, opens the phone-binding
 * and password screens, and cancels the account after a confirmation dialog. The name and phone
 * are read again from ACache on every resume, so the labels reflect whatever is cached when the
 * screen returns to the front. Account cancellation goes through the presenter, and logOutSuccess
 * then logs out through MainActivity and closes the screen.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.mine.present.AccountAndSafePresent;
import com.mivivan.spiderletter.widget.CurrencyDialog;

public class AccountAndSafeActivity extends BaseReturnActivity<AccountAndSafePresent> {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    public AccountAndSafePresent newP() {
        return new AccountAndSafePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_and_safe;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.account_and_safe);
    }

    @OnClick(R.id.ll_phone)
    public void phone() {
        Router.newIntent(context).to(BindPhoneActivity.class).launch();
    }

    @OnClick(R.id.ll_pwd)
    public void pwd() {
        Router.newIntent(context).to(SettingPasswordActivity.class).launch();
    }

    @OnClick(R.id.ll_cancel_account)
    public void cancelAccount() {
        // Nothing is sent until the user confirms; the loading dialog is then shown before the
        // presenter's logOutAccount request.
        CurrencyDialog.showCurrencyDialog(this, getString(R.string.cancel_account), getString(R.string.tip_cancel_account), () -> {
            showLoadDialog();
            getP().logOutAccount();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expects a UserInfoModel stored under "userInfo"; the cast and both getters rely on it
        // being present.
        UserInfoModel infoModel = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        mTvName.setText(infoModel.getUserName());
        mTvPhone.setText(infoModel.getMobile());
    }

    public void logOutSuccess() {
        // Passes true to MainActivity.logout and then finishes, so this screen does not stay on
        // the back stack.
        MainActivity.logout(context, true);
        finish();
    }
}
