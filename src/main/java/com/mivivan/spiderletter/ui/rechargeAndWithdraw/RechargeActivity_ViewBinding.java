/*
 * Binds RechargeActivity's amount field, tip text and Next button, from either the activity's
 * decor view or a root view passed in. Clicks on Next are debounced and routed to next(). unbind
 * clears the three fields and detaches the click listener, then lets the base binding release its
 * own views; it can run only once per binding.
 */
package com.mivivan.spiderletter.ui.rechargeAndWithdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private RechargeActivity target;

  private View tvNextView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    View view;
    // Next is fetched untyped and then cast, because the same view is also the click target; it is
    // kept in tvNextView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so one tap
    // calls next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mTvTip = null;
    target.mTvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    super.unbind();
  }
}
