/*
 * Shows a completed withdrawal from a RechangeModel.RecordsBean passed as a Serializable under the
 * "data" extra. It displays the receiving bank card, the amount received, the service charge, the
 * apply time and the predicted arrival time. No presenter is created. Finish posts the shared
 * finish event, which the still-subscribed apply screen closes on, then leaves this screen through
 * the router.
 */
package com.mivivan.spiderletter.ui.rechargeAndWithdraw;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.RechangeModel;
import com.mivivan.spiderletter.ui.event.EventBase;

public class WithdrawResultActivity extends BaseReturnActivity {
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_service)
    TextView mTvMoneyService;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_get_time)
    TextView mTvGetTime;
    @BindView(R.id.tv_received_time)
    TextView mTvReceivedTime;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    /**
     * Package-private; set only in initData from the intent extra.
     */
    RechangeModel.RecordsBean mRecordsBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.withdrawal_result);
        Intent i = getIntent();
        // A RecordsBean must be present under "data"; every following line dereferences it.
        mRecordsBean = (RechangeModel.RecordsBean) i.getSerializableExtra("data");
        mTvBank.setText(mRecordsBean.getBankCardReceived());
        // The received amount and the service charge both go through Double.valueOf and the
        // money_unit1 format.
        mTvMoney.setText(getString(R.string.money_unit1, Double.valueOf(mRecordsBean.getMoneyReceived())));
        mTvMoneyService.setText(getString(R.string.money_unit1, Double.valueOf(mRecordsBean.getServiceChange())));
        // The apply time and predicted arrival time are shown as the bean returns them;
        // mTvReceivedTime is not filled here.
        mTvApplyTime.setText(mRecordsBean.getPayTime());
        mTvGetTime.setText(mRecordsBean.getPredictToAccountTime());
    }

    @OnClick(R.id.tv_finish)
    public void tvFinish() {
        // Posted before leaving, so WithdrawApplyActivity receives the tag and finishes too.
        BusProvider.getBus().post(new EventBase(EventBase.RECHANGE_WITHDRAW_SUCCSEE));
        // Router.pop on this activity's context closes this screen.
        Router.pop(context);
    }
}
