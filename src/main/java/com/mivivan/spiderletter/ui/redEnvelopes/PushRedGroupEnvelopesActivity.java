/*
 * Lets the user enter a per-envelope amount and an envelope count, shows their product as the
 * total, and on confirm opens a payment-password dialog for that total. The title depends on the
 * "type" extra: "1" picks one title string and any other value picks the other. One watcher on
 * both inputs keeps the confirm button's enabled state, the total text and the num and total
 * fields in step. right() reads only those fields, so a confirm does nothing until the watcher has
 * parsed a count.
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

import java.math.BigDecimal;

public class PushRedGroupEnvelopesActivity extends BaseActivity {

    @BindView(R.id.top_bar_tv_title)
    TextView mTitle;
    @BindView(R.id.top_bar_tv_right_btn)
    TextView mTvRight;

    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_msg)
    EditText mEtMsg;

    @BindView(R.id.tv_total)
    TextView mTvTotal;

    private String type;
    private double total;
    /**
     * Envelope count from the last full parse; it stays 0 until both fields hold text, which makes
     * right() return early.
     */
    private int num;

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            mTitle.setText(R.string.equal_red_envelopes);
        } else {
            mTitle.setText(R.string.luck_red_envelopes);
        }
        mTvRight.setText(R.string.sure);
        mEtMoney.addTextChangedListener(textWatcher);
        mEtNum.addTextChangedListener(textWatcher);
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
            // The button is enabled only while both fields are non-empty; an amount that cannot be
            // parsed disables it again below.
            mTvRight.setEnabled(mEtMoney.getText().toString().length() > 0 && mEtNum.getText().toString().length() > 0);
            if (mEtMoney.getText().toString().length() > 0 && mEtNum.getText().toString().length() > 0){
                double singleMoney;
                try {
                    // An unparsable amount resets the total to zero and keeps the button disabled,
                    // then ends this pass.
                    singleMoney = Double.parseDouble(mEtMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    mTvRight.setEnabled(false);
                    total = 0;
                    mTvTotal.setText("￥0.00");
                    return;
                }

                num = Integer.parseInt(mEtNum.getText().toString().trim());
                // BigDecimal does the multiplication, so for example an amount of 2.5 with 4
                // envelopes gives exactly 10.0, shown as "￥10.0".
                total = BigDecimal.valueOf(singleMoney).multiply(BigDecimal.valueOf(num)).doubleValue();
                mTvTotal.setText("￥"+total);
            }else {
                mTvTotal.setText("￥0.00");
            }

        }
    };

    @OnClick(R.id.top_bar_tv_right_btn)
    public void right() {
        if (ButtonUtils.isFastDoubleClick(R.id.top_bar_tv_right_btn)) return;

        // Guards the division below, because num is 0 until a count has been parsed.
        if (num <= 0) return;
        // total/num is the per-envelope amount: 250 each with 2 envelopes gives 500/2 = 250, which
        // is above 200, so a toast is shown and no dialog opens.
        if (total/num>200){
            toast(R.string.total_money_over);
            return;
        }
        // The dialog receives the total as a string, and its result callback does nothing here.
        InputPayPwdDialog dialog = new InputPayPwdDialog(this, total + "", "1", new InputPayPwdDialog.resultCall() {
            @Override
            public void result(boolean isTrue) {

            }
        });
        dialog.show(getSupportFragmentManager(), InputPayPwdDialog.class.getSimpleName());
    }


    @OnClick(R.id.top_bar_iv_left_btn)
    public void left() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_red_envelopes;
    }

}
