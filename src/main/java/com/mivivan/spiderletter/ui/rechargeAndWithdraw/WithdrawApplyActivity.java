/*
 * Withdrawal request screen. It shows the available balance passed in as the "money" extra, opens
 * SelectBankDialog to choose a card, and submits an amount through WithdrawApplyPresent. Setup
 * attaches the same positive-amount watcher and money limiter as the recharge screen. It then
 * shows the loading dialog, asks the presenter for the card list with id 0L, and subscribes to the
 * bus. The card list comes back through getListSuccess. The screen closes on the shared finish
 * event or when request 1001 returns.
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
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.InputLimitUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.rechargeAndWithdraw.present.WithdrawApplyPresent;
import com.mivivan.spiderletter.widget.SelectBankDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawApplyActivity extends BaseReturnActivity<WithdrawApplyPresent> {
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Next is enabled only for non-empty text that parses above zero: "50" enables it, while "0",
     * "0.00" or "" disable it.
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
            try {
                // Parsing runs on every edit; a lone "." throws NumberFormatException, which the
                // catch turns into a disabled Next.
                mTvNext.setEnabled(mEtMoney.getText().toString().length()>0&&Double.parseDouble(mEtMoney.getText().toString())>0);
            } catch (NumberFormatException e) {
                mTvNext.setEnabled(false);
            }
        }
    };
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Request code compared in onActivityResult; static, with the value 1001.
     */
    private static int code = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_apply;
    }

    @Override
    public WithdrawApplyPresent newP() {
        return new WithdrawApplyPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.withdrawal);
        Intent i = getIntent();
        String money = i.getStringExtra("money");
        mEtMoney.addTextChangedListener(textWatcher);
        InputLimitUtils.limitMoney(mEtMoney);
        // The balance string is placed into the balance_num format exactly as received, without
        // parsing.
        mTvTip.setText(getString(R.string.balance_num, money));
        // The loading dialog is shown before the card-list request, so it covers that call.
        showLoadDialog();
        getP().getList(0L);
        event();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick(R.id.tv_bank)
    public void bank() {
        // isFastDoubleClick is keyed by the bank view's id, so a double tap opens the dialog only
        // once.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_bank)) {
            SelectBankDialog.showDialog(getSupportFragmentManager());
        }
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // Trimmed, so an amount of only spaces counts as empty and just shows a toast.
        String money = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            toast(R.string.please_input_withdraw_num);
            return;
        }
        showLoadDialog();
        Map<String,Object>params = new HashMap<>();
        // The amount is sent as the trimmed string under the key "money", without being parsed.
        params.put("money",money);
        getP().withdraw(params);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; any result code for request 1001 closes this screen.
        if (requestCode==code){
            finish();
        }

    }

    // Close this screen once the result screen posts the finish event
    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // Posted by WithdrawResultActivity's Finish button; any other tag leaves this
                // screen open.
                if (eventBase.getTag() == EventBase.RECHANGE_WITHDRAW_SUCCSEE) {
                    finish();
                }
            }
        });
    }

    public void getListSuccess(List<BankCardModel> list) {
    }

}
