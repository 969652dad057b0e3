/*
 * Collects a bank card number, real name, ID number, phone and an agreement check box to verify a
 * card in the forgot-payment-password flow. Three kinds of listener (the card watcher, the shared
 * text watcher and the check box listener) each recompute whether Next is enabled. They all use
 * the same five conditions, read from the views and from the isBank and isChecked fields. next()
 * sends the fields with step 1 to InputBankInfoPresent, and the ForgetPayV callback success then
 * opens VerifyPhone2Activity with the saved phone. A sticky bus subscription closes this screen
 * when a SET_PAY_PWD event arrives.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.CheckUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.myWallet.present.ForgetPayV;
import com.mivivan.spiderletter.ui.myWallet.present.InputBankInfoPresent;

import java.util.HashMap;
import java.util.Map;

public class InputBankInfoActivity extends BaseReturnActivity<InputBankInfoPresent> implements ForgetPayV {
    @BindView(R.id.et_bank_id)
    EditText mEtBankId;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    /**
     * isChecked mirrors the check box, and isBank caches the result of the last card check. The
     * watchers on the other fields read both without running CheckUtil again.
     */
    private boolean isChecked;
    boolean isBank;
    /**
     * phone is captured in next() and read later in success(), so it holds the number as it was at
     * submit time.
     */
    String phone;
    @Override
    public InputBankInfoPresent newP() {
        return new InputBankInfoPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.input_bank_info);
        mEtBankId.addTextChangedListener(new myWatcher());
        mEtIdNumber.addTextChangedListener(textWatcher);
        mEtName.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InputBankInfoActivity.this.isChecked = isChecked;
                // The rule matches the ones in myWatcher and textWatcher: Next is enabled only
                // with a valid card, an 18-character ID, the box checked, an 11-character phone
                // and a non-empty name. For example, a 17-character ID keeps Next disabled.
                // Changing the rule means editing all three places.
                mTvNext.setEnabled(isBank && mEtIdNumber.getText().toString().length() == 18 && InputBankInfoActivity.this.isChecked && mEtPhone.getText().toString().length() == 11 && mEtName.getText().toString().length() > 0);
            }
        });
        event();
    }

    @OnClick(R.id.tv_next)
    public void next() {
        if(!ButtonUtils.isFastDoubleClick()) {
            // Only the card number is trimmed; name, ID and phone are sent exactly as typed.
            String bank = mEtBankId.getText().toString().trim();
            String name = mEtName.getText().toString();
            String idNo = mEtIdNumber.getText().toString();
            phone = mEtPhone.getText().toString();
            Map<String, Object> map = new HashMap<>();
            map.put("bankCardNumber", bank);
            map.put("realName", name);
            map.put("idCardNumber", idNo);
            map.put("mobile", phone);
            map.put("step", 1);
            showLoadDialog();
            getP().submit(map);
        }
    }

    private void event() {
        // subscribeSticky can also deliver a matching event posted before this screen subscribed,
        // so an earlier SET_PAY_PWD still pops this screen. Events with other tags are ignored.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                if (eventBase.getTag() == EventBase.SET_PAY_PWD) {
                    Router.pop(context);
                }
            }
        });
    }

    @Override
    public void showError(NetError error) {
        toast(error.getMessage());
    }

    /**
     * The step argument is not used here. The phone saved by next() is passed on under the key
     * "phone".
     */
    @Override
    public void success(int step) {
        Router.newIntent(context).to(VerifyPhone2Activity.class)
                .putString("phone", phone)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_bank_info;
    }

    /**
     * Watches the card number field. Validity is recomputed after every edit.
     */
    public class myWatcher implements TextWatcher {
        int beforeTextLength = 0;
        int onTextLength = 0;
        /**
         * onTextChanged sets isChanged and afterTextChanged consumes it, so validation runs once
         * per edit. onTextChanged sets it to true, then afterTextChanged sees true, validates and
         * resets it to false.
         */
        boolean isChanged = false;
        int location = 0;
        private char[] tempChar;
        //用来存放银行卡号
        private StringBuffer buffer = new StringBuffer();
        int konggeNumberB = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextLength = s.length();
            buffer.append(s.toString());
            if (!isChanged) {
                isChanged = true;
                return;
            }
            isChanged = false;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // buffer is emptied before each edit and refilled with the new text in onTextChanged,
            // so after an edit it holds the field's current contents.
            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            konggeNumberB = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    konggeNumberB++;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                isBank = CheckUtil.checkBankCard(mEtBankId.getText().toString());
                // The status icon appears only from 16 characters on. At 15 characters it is
                // hidden; at 16 it shows the success or error image according to isBank. isBank
                // itself is updated at every length.
                if(mEtBankId.getText().toString().length() > 15) {
                    mIvStatus.setVisibility(View.VISIBLE);
                    if(isBank) mIvStatus.setImageResource(R.mipmap.ic_bank_succ);
                    else mIvStatus.setImageResource(R.mipmap.ic_bank_error);
                }else {
                    mIvStatus.setVisibility(View.INVISIBLE);
                }
                mTvNext.setEnabled(isBank && mEtIdNumber.getText().toString().length() == 18 && isChecked && mEtPhone.getText().toString().length() == 11 && mEtName.getText().toString().length() > 0);
                isChanged = false;
            }
        }
    }

    /**
     * Shared by the name, ID and phone fields. Only afterTextChanged acts, and it reuses the
     * cached isBank instead of checking the card again.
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
            mTvNext.setEnabled(mEtPhone.getText().toString().length() == 11 && mEtName.getText().toString().length() > 0 && mEtIdNumber.getText().toString().length() == 18 && isBank && isChecked);
        }
    };

    @Override
    public boolean useEventBus() {
        return true;
    }


}
