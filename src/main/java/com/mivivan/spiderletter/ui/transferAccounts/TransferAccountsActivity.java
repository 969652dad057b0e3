/*
 * Screen where the user enters an amount to transfer to a contact passed in through the intent
 * extra "data", then submits it through the presenter. A text watcher keeps the next button
 * enabled only while the field parses to a positive number, and next builds the request map that
 * the presenter sends along with the contact's member id.
 */
package com.mivivan.spiderletter.ui.transferAccounts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.utils.InputLimitUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.ui.transferAccounts.present.TransferAccountsPresennt;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.HashMap;
import java.util.Map;

public class TransferAccountsActivity extends BaseReturnActivity<TransferAccountsPresennt> {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Contact read from the "data" extra in initData; the name, avatar and member id shown and
     * sent all come from it.
     */
    ContactModel mContactModel;

    @Override
    public TransferAccountsPresennt newP() {
        return new TransferAccountsPresennt();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_accounts;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.transfer_accounts);

        mEtMoney.addTextChangedListener(textWatcher);
        mContactModel = (ContactModel) getIntent().getSerializableExtra("data");

        InputLimitUtils.limitMoney(mEtMoney);
        mTvName.setText(mContactModel.getNickName());
        ImageUtil.showCircleAvatar(context, mContactModel.getAvatar(), mIvAvatar);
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

            try {
                // Enables next only for non-empty text that parses above zero, e.g. "0.5" enables
                // it while "0" or "0.00" disable it.
                mTvNext.setEnabled(mEtMoney.getText().toString().length() > 0 && Double.parseDouble(mEtMoney.getText().toString()) > 0);
            } catch (NumberFormatException e) {
                // Text such as "." fails to parse and lands here, keeping the button disabled.
                mTvNext.setEnabled(false);
            }
        }
    };

    @OnClick(R.id.tv_next)
    public void next() {

        // The trimmed text is what gets sent; the empty check still guards a blank value reaching
        // this method.
        final String money = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            toast(R.string.please_input_money);
            return;
        }

        // The presenter closes this dialog on both success and failure.
        showLoadDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        // message is always sent empty and payType as 0 from this screen.
        map.put("message", "");
        map.put("payType", 0);
        map.put("receiptMemberId", mContactModel.getMemberId());

        // The member id goes into the map as receiptMemberId and also as a separate argument that
        // the presenter forwards on success.
        getP().transfer(map, mContactModel.getMemberId());
    }
}
