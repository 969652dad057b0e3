/*
 * Shows the details of one wallet bill entry. initData reads the entry id from the launching
 * intent, shows a loading dialog and asks the presenter to fetch it. getInfoSuccess then fills the
 * bound views from the returned AccountBookModel. It first sets base rows from changeType, then
 * picks an icon and title from the entry type. Finally the status switch sets the state text and
 * may override the earlier row visibility and labels.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.AccountBookModel;
import com.mivivan.spiderletter.ui.myWallet.present.TransactionRecordsPresent;

public class TransactionRecordsActivity extends BaseReturnActivity<TransactionRecordsPresent> {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_money_type)
    TextView mTvMoneyType;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_current_state)
    TextView mTvCurrentState;
    @BindView(R.id.tv_in_or_out)
    TextView mTvInOrOut;
    @BindView(R.id.tv_someone)
    TextView mTvSomeone;
    @BindView(R.id.ll_in_or_out)
    LinearLayout mLlInOrOut;
    @BindView(R.id.tv_time_type)
    TextView mTvTimeType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_payment_type)
    TextView mTvPaymentType;
    @BindView(R.id.ll_pay_type)
    LinearLayout mLlPayType;
    @BindView(R.id.tv_pay_order_type)
    TextView mTvPayOrderType;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.ll_project)
    LinearLayout mLlProject;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.ll_order)
    LinearLayout mLlOrder;
    @BindView(R.id.tv_project)
    TextView mTvProject;
    @BindView(R.id.iv_tag_image)
    ImageView mIvTagImage;
    @BindView(R.id.tv_withdrawal_money)
    TextView mTvWithdrawalMoney;
    @BindView(R.id.ll_withdraw)
    LinearLayout mLlWithdraw;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.ll_fee)
    LinearLayout mLlFee;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;

    /**
     * Bill entry id taken from the "detailId" intent extra. It is 0 when the extra is absent.
     */
    private long id;

    @Override
    public TransactionRecordsPresent newP() {
        return new TransactionRecordsPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_records;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setNavTitle(R.string.transaction_records);
        // getLongExtra returns the default 0 when the caller did not put "detailId", so the
        // request still goes out with id 0.
        id = getIntent().getLongExtra("detailId",0);
        showLoadDialog();
        // The loading dialog shown above stays up until the presenter's result arrives;
        // getInfoSuccess is the public entry point that renders that result.
        getP().memberBillDetailById(id);


    }

    /**
     * Does nothing when model is null, leaving the layout as inflated. The order matters: the
     * status switch runs last and overrides visibility and labels set earlier. For example,
     * changeType 0 shows the pay type row, but status 0 or 2 hides it again.
     */
    public void getInfoSuccess(AccountBookModel model){

        if (model !=null){
            mTvMoney.setText(getString(R.string.money_unit1,model.getMoney()));
            mTvProject.setText(model.getRemark());
            // changeType 0 is treated as money going out; any other value, not just 1, gets the
            // incoming labels.
            mTvInOrOut.setText(model.getChangeType()==0?R.string.issue:R.string.come_form);
            mTvTimeType.setText(model.getChangeType()==0?R.string.pay_time:R.string.collection_time);
            // The pay type row starts visible only for changeType 0. Status 0 and 2 hide it again
            // and status 5 forces it visible.
            mLlPayType.setVisibility(model.getChangeType()==0?View.VISIBLE:View.GONE);
            // The counterparty row is hidden when the receipt object name is null or empty.
            mLlInOrOut.setVisibility(TextUtils.isEmpty(model.getReceiptObjectName())?View.GONE:View.VISIBLE);
            mTvTime.setText(model.getPayTime());
            mTvSomeone.setText(model.getReceiptObjectName());
            mTvOrder.setText(model.getPayOrderNo());

            // Types outside 0..4 leave the icon and title as the layout defines them. Types 0, 1
            // and 4 share the payment icon, and 0 and 4 also share the title text.
            switch (model.getType()){
                case 0:
                    mIvTagImage.setImageResource(R.mipmap.payment);
                    mTvContent.setText(R.string.spider_payment);
                    break;
                case 1:
                    mIvTagImage.setImageResource(R.mipmap.payment);
                    mTvContent.setText(R.string.spider_withdraw);
                    break;
                case 2:
                    mIvTagImage.setImageResource(R.mipmap.icon_teansfer);
                    mTvContent.setText(R.string.spider_transfer);
                    break;
                case 3:
                    mIvTagImage.setImageResource(R.mipmap.ic_spider_red_package);
                    mTvContent.setText(R.string.spider_red_envelopes);
                    break;
                case 4:
                    mIvTagImage.setImageResource(R.mipmap.payment);
                    mTvContent.setText(R.string.spider_payment);
                    break;
            }

            // Statuses outside 0..7 leave the state text, its color and the order label as the
            // layout defines them.
            switch (model.getStatus()){
                // Unpaid entries hide the order, time and pay type rows, since there is no payment
                // to describe yet.
                case 0:
                    mTvCurrentState.setText(R.string.wait_pay);
                    mTvCurrentState.setTextColor(getResources().getColor(R.color.colorOrange));
                    mLlOrder.setVisibility(View.GONE);
                    mLlTime.setVisibility(View.GONE);
                    mLlPayType.setVisibility(View.GONE);
                    break;
                case 1:
                    mTvCurrentState.setText(R.string.pay_success);
                    mTvCurrentState.setTextColor(getResources().getColor(R.color.colorTip));
                    // Only transfers (type 2) get the transfer order label; every other type,
                    // including unknown ones, gets the generic pay order label.
                    if (model.getType()==2){
                        mTvPayOrderType.setText(R.string.transfer_order);
                    }else {
                        mTvPayOrderType.setText(R.string.pay_order);
                    }
                    break;
                case 2:
                    mTvCurrentState.setText(R.string.returned_to_change_success);
                    mTvCurrentState.setTextColor(getResources().getColor(R.color.colorTip));
                    mLlPayType.setVisibility(View.GONE);
                    mTvTimeType.setText(R.string.refund_time);
                    mTvPayOrderType.setText(R.string.refund_order);
                    break;
                case 3:
                    mTvCurrentState.setText(R.string.get_to_change_success);
                    mTvCurrentState.setTextColor(getResources().getColor(R.color.colorTip));
                    mLlProject.setVisibility(View.GONE);
                    mTvTimeType.setText(R.string.collection_time);
                    mTvPayOrderType.setText(R.string.collection_order);
                    break;
                case 4:
                    mTvCurrentState.setText(R.string.money_already_get);
                    mTvCurrentState.setTextColor(getResources().getColor(R.color.colorTip));
                    break;
                case 5:
                    mTvCurrentState.setText(R.string.recharge_done);
                    mTvCurrentState.setTextColor(getResources().getColor(R.color.colorTip));
                    // Recharge shows the pay type row and its text no matter what changeType set
                    // earlier.
                    mTvTimeType.setText(R.string.rechange_time);
                    mTvPayOrderType.setText(R.string.pay_order);
                    mLlPayType.setVisibility(View.VISIBLE);
                    mTvPaymentType.setText(model.getPayTypeCh());
                    break;
                case 6:
                    mTvCurrentState.setText(R.string.bank_processing);
                    mTvCurrentState.setTextColor(getResources().getColor(R.color.colorTip));
                    // The withdraw, fee and bank rows are made visible only in status 6 and 7;
                    // this method never hides them.
                    mLlWithdraw.setVisibility(View.VISIBLE);
                    mLlFee.setVisibility(View.VISIBLE);
                    mLlBank.setVisibility(View.VISIBLE);
                    mTvBank.setText(model.getBankCardReceived());
                    mTvPayOrderType.setText(R.string.withdraw_order);
                    mTvTimeType.setText(R.string.withdrawal_application_time);
                    mTvFee.setText(getString(R.string.money_unit1,model.getServiceChange()));
                    // The received amount is money minus service charge. For example, money 100
                    // with a service charge of 2 shows 98, formatted through money_unit1.
                    mTvWithdrawalMoney.setText(getString(R.string.money_unit1,model.getMoney()-model.getServiceChange()));
                    break;
                // Same rows and values as status 6; only the state text differs.
                case 7:
                    mTvCurrentState.setText(R.string.withdrawal_has_received);
                    mTvCurrentState.setTextColor(getResources().getColor(R.color.colorTip));
                    mLlWithdraw.setVisibility(View.VISIBLE);
                    mLlFee.setVisibility(View.VISIBLE);
                    mLlBank.setVisibility(View.VISIBLE);
                    mTvBank.setText(model.getBankCardReceived());
                    mTvTimeType.setText(R.string.withdrawal_application_time);
                    mTvFee.setText(getString(R.string.money_unit1,model.getServiceChange()));
                    mTvWithdrawalMoney.setText(getString(R.string.money_unit1,model.getMoney()-model.getServiceChange()));
                    mTvPayOrderType.setText(R.string.withdraw_order);
                    break;
            }
        }
    }
}
