/*
 * Finds the views of the transaction records screen and assigns them to the activity's bound
 * fields, with the base binding handling the inherited views. The one-argument constructor binds
 * against the window's decor view. unbind nulls every field so the activity no longer holds views
 * after teardown.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class TransactionRecordsActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    /**
     * Activity being bound. It is cleared on unbind and doubles as the marker that bindings are
     * active.
     */
    private TransactionRecordsActivity target;

    /**
     * Used when binding an activity directly; every lookup searches the whole window's decor view.
     */
    public TransactionRecordsActivity_ViewBinding(TransactionRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for each id. It must already contain the inflated layout,
     * because each lookup is a required one.
     */
    public TransactionRecordsActivity_ViewBinding(TransactionRecordsActivity target, View source) {
        // The base binding runs first so the inherited fields are set before this class's own
        // fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when an id is missing or its view is not the given class.
        // The quoted field name is used only in that failure message.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvCurrentState = Utils.findRequiredViewAsType(source, R.id.tv_current_state, "field 'mTvCurrentState'", TextView.class);
        target.mTvInOrOut = Utils.findRequiredViewAsType(source, R.id.tv_in_or_out, "field 'mTvInOrOut'", TextView.class);
        target.mTvSomeone = Utils.findRequiredViewAsType(source, R.id.tv_someone, "field 'mTvSomeone'", TextView.class);
        target.mLlInOrOut = Utils.findRequiredViewAsType(source, R.id.ll_in_or_out, "field 'mLlInOrOut'", LinearLayout.class);
        target.mTvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'mTvTimeType'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
        target.mLlPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'mLlPayType'", LinearLayout.class);
        target.mTvPayOrderType = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_type, "field 'mTvPayOrderType'", TextView.class);
        target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
        target.mLlProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'mLlProject'", LinearLayout.class);
        target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
        target.mLlOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
        target.mTvProject  =  Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
        target.mIvTagImage  =  Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'mIvTagImage'", ImageView.class);
        target.mTvWithdrawalMoney  =  Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_money, "field 'mTvWithdrawalMoney'", TextView.class);
        target.mLlWithdraw  =  Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'mLlWithdraw'", LinearLayout.class);
        target.mTvFee  =  Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
        target.mLlFee  =  Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'mLlFee'", LinearLayout.class);
        target.mTvBank  =  Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        target.mLlBank  =  Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    }



    /**
     * Calling this a second time throws instead of silently doing nothing, because target is
     * cleared on the first call.
     */
    @Override
    public void unbind() {
        TransactionRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above will catch any later call.
        this.target = null;

        // Nulling each field drops the activity's references to views from the destroyed layout;
        // using them after this point gives a NullPointerException.
        target.mTvContent = null;
        target.mTvMoneyType = null;
        target.mTvMoney = null;
        target.mTvCurrentState = null;
        target.mTvInOrOut = null;
        target.mTvSomeone = null;
        target.mLlInOrOut = null;
        target.mTvTimeType = null;
        target.mTvTime = null;
        target.mTvPaymentType = null;
        target.mLlPayType = null;
        target.mTvPayOrderType = null;
        target.mTvOrder = null;
        target.mLlProject = null;
        target.mLlTime = null;
        target.mLlOrder = null;
        target.mTvProject = null;
        target.mIvTagImage = null;
        target.mTvWithdrawalMoney = null;
        target.mLlWithdraw = null;
        target.mTvFee = null;
        target.mLlFee = null;
        target.mTvBank = null;
        target.mLlBank = null;

        // The parent unbind runs last, clearing the inherited bindings after this class's own.
        super.unbind();
    }
}
