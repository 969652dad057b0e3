/*
 * Binds WithdrawApplyActivity's views from either the decor view or a root view passed in. The
 * bank row and Next each get a field plus a debounced click listener, calling bank() and next()
 * respectively. The amount field and tip text are plain typed lookups. unbind clears all four
 * fields, detaches both listeners, then calls the base unbind, and can run only once.
 */
package com.mivivan.spiderletter.ui.rechargeAndWithdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class WithdrawApplyActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private WithdrawApplyActivity target;

  /**
   * Kept alongside tvNextView so unbind can detach both click listeners.
   */
  private View tvBankView;

  private View tvNextView;

  public WithdrawApplyActivity_ViewBinding(WithdrawApplyActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawApplyActivity_ViewBinding(final WithdrawApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The bank row is both a field and a click target, so it is found untyped, cast, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'mTvBank' and method 'bank'");
    target.mTvBank = Utils.castView(view, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bank();
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The local variable is reused for Next; tvBankView already holds the bank row, so that
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawApplyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBank = null;
    target.mEtMoney = null;
    target.mTvTip = null;
    target.mTvNext = null;

    // Each stored view loses its listener, so no click can reach the activity after unbinding.
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // The base binding is cleared after this class's own fields.
    super.unbind();
  }
}
