/*
 * Shows one wallet balance change. initData reads the record id from the launching intent, shows a
 * loading dialog and asks ChangeDetailPresent to fetch the record. The presenter then calls
 * getInfoSuccess with the loaded ChangeDetailModel. getInfoSuccess turns the model's numeric codes
 * into string resources and fills the eight TextViews that ChangeDetailActivity_ViewBinding
 * assigns.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ChangeDetailModel;
import com.mivivan.spiderletter.ui.myWallet.present.ChangeDetailPresent;

public class ChangeDetailActivity extends BaseReturnActivity<ChangeDetailPresent> {
    @BindView(R.id.tv_out_in_type)
    TextView mTvOutInType;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_rest)
    TextView mTvRest;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;

    @Override
    public ChangeDetailPresent newP() {
        return new ChangeDetailPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.change_detail);
        // A missing "detailId" extra gives 0, and that 0 is still sent to the presenter as the id.
        long id = getIntent().getLongExtra("detailId", 0);
        showLoadDialog();
        getP().selectAccountDetailById(id);
    }

    /**
     * A null bean leaves every view as the layout defines it. Both amounts go through the
     * money_unit1 format string: the change amount fills it for mTvMoney and the end balance fills
     * it for mTvRest.
     */
    public void getInfoSuccess(ChangeDetailModel bean) {
        if(bean != null) {
            // Only changeType 1 counts as income. Any other value is shown as outgoing, and the
            // same test picks the collection or pay order label below.
            mTvOutInType.setText(getString(bean.getChangeType() == 1 ? R.string.in_money : R.string.out_money));
            mTvMoney.setText(getString(R.string.money_unit1, bean.getChangeMoney()));
            mTvOrder.setText(bean.getOrderNo());
            mTvTime.setText(bean.getCreateTime());
            mTvRest.setText(getString(R.string.money_unit1, bean.getEndMoney()));
            mTvRemark.setText(bean.getChangeExplain());
            // For a non-refund record, the type label comes from the type code. For a refund, both
            // the type and order-type labels are replaced, whatever the type code is.
            if (bean.getIsRefund() == 0) {
                mTvOrderType.setText(bean.getChangeType() == 1 ? R.string.collection_order : R.string.pay_order);
                // Codes outside 0 to 4 match no case, so mTvType keeps whatever text it already
                // had.
                switch (bean.getType()) {
                    case 0:
                        mTvType.setText(R.string.recharge);
                        break;
                    case 1:
                        mTvType.setText(R.string.withdrawal);
                        break;
                    case 2:
                        mTvType.setText(R.string.transfer_accounts);
                        break;
                    case 3:
                        mTvType.setText(R.string.red_envelopes);
                        break;
                    case 4:
                        mTvType.setText(R.string.buy);
                        break;
                }
            } else {
                mTvType.setText(R.string.refund);
                mTvOrderType.setText(R.string.refund_order);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_detail;
    }
}
