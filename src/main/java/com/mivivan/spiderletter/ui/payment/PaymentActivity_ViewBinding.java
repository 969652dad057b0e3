/*
 * Connects the pay-by-code label in PaymentActivity's layout to payByCode and removes that
 * listener again in unbind.
 */
package com.mivivan.spiderletter.ui.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PaymentActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PaymentActivity target;

  private View view7f0905ba;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only a click is bound here, so the description names the method alone; the view is kept in
    // view7f0905ba for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay_by_code, "method 'payByCode'");
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payByCode();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;

    super.unbind();
  }
}
