/*
 * Collects the account, nickname and area for a new registration, checks them, and passes them
 * with the key received from the previous screen to SettingPwdActivity for the password step. One
 * TextWatcher shared by the three fields enables the confirm button only when each has input and
 * the account is long enough, while confirm applies the stricter content checks. A sticky event
 * bus subscription closes this screen when a REGISTER or FORGET_PWD event arrives.
 */
package com.mivivan.spiderletter.ui.account;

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
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.CheckUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.account.present.AccountAndNicknameSetPresent;
import com.mivivan.spiderletter.ui.event.EventBase;

/**
 * @描述： 账号和昵称设置
 */

public class AccountAndNicknameSetActivity extends BaseReturnActivity<AccountAndNicknameSetPresent> {

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    /**
     * Read from the "key" intent extra in initData and forwarded unchanged; it stays null if the
     * extra is absent.
     */
    private String key;
    @BindView(R.id.et_area)
    EditText mEtArea;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts untrimmed lengths: the account needs at least 6 characters and the other two
            // at least 1, so spaces alone can enable the button, and confirm then rejects the
            // input after trimming.
            mTvConfirm.setEnabled(mEtAccount.getText().toString().length() > 5 && mEtNickname.getText().toString().length() > 0 && mEtArea.getText().length() > 0);
        }
    };

    @Override
    public AccountAndNicknameSetPresent newP() {
        return new AccountAndNicknameSetPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.account_nickname_set);
        event();
        key = getIntent().getStringExtra("key");
        mEtAccount.addTextChangedListener(textWatcher);
        mEtNickname.addTextChangedListener(textWatcher);
        mEtArea.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {

        // A tap that isFastDoubleClick reports as too soon after the last one is ignored.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_confirm))
            return;

        String account = mEtAccount.getText().toString().trim();
        String nickname = mEtNickname.getText().toString().trim();
        String area = mEtArea.getText().toString().trim();

        if (TextUtils.isEmpty(account) || !CheckUtil.isCurrentAccount(account)) {
            toast(getString(R.string.spider_account) + getString(R.string.please_input_account_rule));
        } else if (TextUtils.isEmpty(nickname) || !CheckUtil.isChinese(nickname) || CheckUtil.isDigit(nickname) || CheckUtil.inputJudge(nickname) || (!TextUtils.isEmpty(nickname) && nickname.length() > 8)) {
            toast(getString(R.string.spider_nickname) + getString(R.string.please_input_nickname_rule));
        } else {
            // type is always "register" here, and the area value is sent under "address".
            Router.newIntent(context).putString("type", "register").putString("key", key).putString("account", account).putString("nickName", nickname).putString("address", area).to(SettingPwdActivity.class).launch();
        }


    }

    private void event() {
        // A sticky subscription also delivers the most recent EventBase posted before it was made.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase event) {
                if (event.getTag() == EventBase.REGISTER || event.getTag() == EventBase.FORGET_PWD) {
                    Router.pop(context);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_and_nickname_set;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
