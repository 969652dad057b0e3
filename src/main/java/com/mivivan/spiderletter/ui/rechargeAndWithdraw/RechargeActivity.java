/*
 * Lets the user enter a recharge amount and submit it through RechargePresent. During setup it
 * attaches the amount watcher and the money-input limiter. It then asks the presenter for bank
 * cards using the user id stored in shared preferences, and subscribes to the event bus. The
 * presenter hands the card list back through getListSuccess. The screen closes itself when the
 * shared finish event arrives, or when an activity result returns for request code 1001.
 */
package com.mivivan.spiderletter.ui.rechargeAndWithdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.InputLimitUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.present.RechargePresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseReturnActivity<RechargePresent> {
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Starts as an empty list, so it is not null before the presenter answers; getListSuccess
     * replaces the whole reference.
     */
    private List<BankCardModel> datas = new ArrayList<>();
    /**
     * Registered on the amount field in initData; only afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Next is enabled only for non-empty text that parses above zero, so "0" or "0.00"
            // keep it disabled. The text is parsed on every edit; a lone "." keeps it disabled too.
            try {
                // Examples: "12.5" enables Next; "" fails the length check before any parsing
                // happens.
                mTvNext.setEnabled(mEtMoney.getText().toString().length() > 0 && Double.parseDouble(mEtMoney.getText().toString()) > 0);
            } catch (NumberFormatException e) {
                mTvNext.setEnabled(false);
            }
        }
    };
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Request code checked in onActivityResult; it is static, so every instance compares against
     * 1001.
     */
    private static int code = 1001;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public RechargePresent newP() {
        return new RechargePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.recharge);
        mEtMoney.addTextChangedListener(textWatcher);
        InputLimitUtils.limitMoney(mEtMoney);
        // The value read under the "userId" key is passed to the presenter as a boxed Long.
        Long userId = SharePreferenceUtil.getLong(context, "userId");
        getP().getList(userId);
        event();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // Trimming means "  12 " is sent as "12", and text of only spaces counts as empty.
        String money = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            toast(R.string.please_input_recharge);
            // An empty amount only shows a toast; no loading dialog appears and no request is
            // made.
            return;
        }
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        // The amount is sent as the trimmed string under the key "money", without being parsed to
        // a number.
        params.put("money", money);
        getP().recharge(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so a cancelled result for request 1001 also closes
        // this screen.
        if (requestCode == code) {
            finish();
        }

    }

    // Close this screen once the result screen posts the finish event
    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // Other EventBase tags are ignored. Both RechargeSuccessActivity and
                // WithdrawResultActivity post this tag from their Finish buttons.
                if (eventBase.getTag() == EventBase.RECHANGE_WITHDRAW_SUCCSEE) {
                    finish();
                }
            }
        });
    }

    /**
     * Presenter callback: stores the given list reference in place of the current one.
     */
    public void getListSuccess(List<BankCardModel> list) {
        datas = list;
    }
}
