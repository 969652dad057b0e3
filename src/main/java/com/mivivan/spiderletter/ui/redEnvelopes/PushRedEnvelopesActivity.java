/*
 * Screen where the user enters a red-packet amount and message, then confirms through a
 * payment-password dialog. initData reads the "type" extra to choose the title and tip and
 * attaches textWatcher to the amount field. The watcher keeps the parsed amount in total, enables
 * or disables the confirm button, and shows the amount with a ￥ prefix. right() checks total
 * against the cap for this type before showing InputPayPwdDialog with the amount.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.widget.InputPayPwdDialog;

public class PushRedEnvelopesActivity extends BaseActivity {

    @BindView(R.id.top_bar_tv_title)
    TextView mTitle;
    @BindView(R.id.top_bar_tv_right_btn)
    TextView mTvRight;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_msg)
    EditText mEtMsg;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Last amount parsed from mEtMoney, starting at 0. An empty or unparsable field leaves the
     * previous value in place.
     */
    private double total;
    /**
     * The "type" extra chooses the texts and the cap: "1" uses the red_envelopes title, anything
     * else the congratulations title and tip.
     */
    private String type;

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        // The intent must carry "type", because equals is called on it directly.
        if (type.equals("1")) {
            mTitle.setText(R.string.red_envelopes);
        } else {
            mTvTip.setText(R.string.tip_congratulations_envelopes);
            mTitle.setText(R.string.congratulations_envelopes);
        }
        mTvRight.setText(R.string.sure);
        mEtMoney.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.top_bar_tv_right_btn)
    public void right() {
        if(ButtonUtils.isFastDoubleClick(R.id.top_bar_tv_right_btn))
            return;
        // type "1" allows up to 200, other types up to 1000
        if (total > (type.equals("1") ? 200 : 1000)){
            toast(R.string.total_money_over);
        }else {
            // The amount is passed as a string made from the double: 12.5 gives "12.5" and 10
            // gives "10.0".
            InputPayPwdDialog dialog = new InputPayPwdDialog(this,total + "", "1",new InputPayPwdDialog.resultCall() {
                @Override
                public void result(boolean done) {

                }
            });
            // The dialog's simple class name is its fragment tag.
            dialog.show(getSupportFragmentManager(),InputPayPwdDialog.class.getSimpleName());
        }
    }

    @OnClick(R.id.top_bar_iv_left_btn)
    public void left() {
        finish();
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
            // The confirm button is enabled only while the amount field holds a number.
            mTvRight.setEnabled(mEtMoney.getText().toString().length() > 0);
            if (mEtMoney.getText().toString().length() > 0) {
                try {
                    // The text is trimmed first, so " 5 " parses to 5.0. Text such as "." throws
                    // NumberFormatException, which lands in the catch below.
                    total = Double.parseDouble(mEtMoney.getText().toString().trim());
                    // The double's default string is shown, so 8 appears as ￥8.0, not ￥8.00.
                    mTvTotal.setText("￥" + total);
                } catch (NumberFormatException e) {
                    mTvRight.setEnabled(false);
                    mTvTotal.setText("￥0.00");
                }
            } else {
                // An empty field shows ￥0.00 but leaves total at its last value.
                mTvTotal.setText("￥0.00");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_red_envelopes2;
    }

    @Override
    public Object newP() {
        return null;
    }
}
