/*
 * Connects PaymentManagerActivity to its layout. The constructor finds the four text views by id,
 * stores them in the activity's fields and gives each one a click listener that calls the matching
 * handler. It also keeps its own reference to each clickable view so that unbind can detach the
 * listeners and clear the activity's fields. The base binding is set up first in the constructor
 * and released last in unbind.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PaymentManagerActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private PaymentManagerActivity target;

    private View certificationStateView;
    private View changePaymentPwdView;
    private View forgetPaymentPwdView;
    private View transferTimeView;

    /**
     * Uses the window's decor view as the root, so every id is searched for in the whole activity
     * window.
     */
    public PaymentManagerActivity_ViewBinding(PaymentManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentManagerActivity_ViewBinding(final PaymentManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method if the id is absent
        // from the layout, so the field is never left null.
        view = Utils.findRequiredView(source, R.id.tv_certification_state, "field 'mTvCertificationState' and method 'certificationState'");
        target.mTvCertificationState = Utils.castView(view, R.id.tv_certification_state, "field 'mTvCertificationState'", TextView.class);
        certificationStateView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run once more
        // after the first click. This is separate from the ButtonUtils fast-double-click check
        // inside the handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certificationState();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_payment_pwd, "field 'mTvChangePaymentPwd' and method 'changePaymentPwd'");
        target.mTvChangePaymentPwd = Utils.castView(view, R.id.tv_change_payment_pwd, "field 'mTvChangePaymentPwd'", TextView.class);
        changePaymentPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePaymentPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_payment_pwd, "field 'mTvForgetPaymentPwd' and method 'forgetPaymentPwd'");
        target.mTvForgetPaymentPwd = Utils.castView(view, R.id.tv_forget_payment_pwd, "field 'mTvForgetPaymentPwd'", TextView.class);
        forgetPaymentPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPaymentPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_transfer_time, "field 'mTvTransferTime' and method 'transferTime'");
        target.mTvTransferTime = Utils.castView(view, R.id.tv_transfer_time, "field 'mTvTransferTime'", TextView.class);
        transferTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.transferTime();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentManagerActivity target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCertificationState = null;
        target.mTvChangePaymentPwd = null;
        target.mTvForgetPaymentPwd = null;
        target.mTvTransferTime = null;

        // Removing the listeners drops the references that the views hold back to the activity's
        // handlers.
        certificationStateView.setOnClickListener(null);
        certificationStateView = null;
        changePaymentPwdView.setOnClickListener(null);
        changePaymentPwdView = null;
        forgetPaymentPwdView.setOnClickListener(null);
        forgetPaymentPwdView = null;
        transferTimeView.setOnClickListener(null);
        transferTimeView = null;

        super.unbind();
    }
}
