/*
 * Shows the outcome of a recharge from a RechangeModel.RecordsBean passed as a Serializable under
 * the "data" extra: the amount and the pay-type text. No presenter is created. The Finish button
 * posts the shared finish event on the bus, then closes this screen.
 */
package com.mivivan.spiderletter.ui.rechargeAndWithdraw;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.RechangeModel;
import com.mivivan.spiderletter.ui.event.EventBase;

public class RechargeSuccessActivity extends BaseReturnActivity {
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_service)
    TextView mTvMoneyService;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    private RechangeModel.RecordsBean mRecordsBean;
    private String money;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.recharge_success);
        Intent i = getIntent();
        // A RecordsBean must arrive under "data"; the next two lines dereference it directly.
        mRecordsBean = (RechangeModel.RecordsBean) i.getSerializableExtra("data");
        // The amount goes through Double.valueOf and is inserted into the money_unit1 format
        // string.
        mTvMoney.setText(getString(R.string.money_unit1, Double.valueOf(mRecordsBean.getMoney())));
        mTvBank.setText(mRecordsBean.getPayTypeCh());
    }

    @OnClick(R.id.tv_finish)
    public void tvFinish() {
        // The event is posted before finish. RechargeActivity, still subscribed, closes as well,
        // so the user does not land back on the entry form.
        BusProvider.getBus().post(new EventBase(EventBase.RECHANGE_WITHDRAW_SUCCSEE));
        finish();
    }
}
