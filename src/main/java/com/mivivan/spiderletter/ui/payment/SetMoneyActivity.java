/*
 * Takes an amount from a text field and hands it back to GatherActivity over the event bus before
 * closing.
 */
package com.mivivan.spiderletter.ui.payment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.event.EventBase;

public class SetMoneyActivity extends BaseReturnActivity{


    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.set_money);
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_sure)) {
            return;
        }
        // The text is sent as typed, with no parsing or check, so an empty field posts an empty
        // string.
        String money = mEtMoney.getText().toString();
        // picked up by GatherActivity
        BusProvider.getBus().post(new EventBase(EventBase.GATHER_MONEY, money));
        // Once the event is posted, finish() returns to the screen that launched this one.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_money;
    }

    @Override
    public Object newP() {
        // No presenter is created; the raw BaseReturnActivity type is why this returns Object.
        return null;
    }
}
