/*
 * Binds RechargeSuccessActivity's bank, amount and service-fee text views and its Finish button,
 * from either the decor view or a root view passed in. Debounced Finish clicks are routed to
 * tvFinish(). unbind nulls each bound field and detaches the click listener, then calls the base
 * unbind. A second unbind throws IllegalStateException.
 */
package com.mivivan.spiderletter.ui.rechargeAndWithdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class RechargeSuccessActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private RechargeSuccessActivity target;

  /**
   * Held only so unbind can remove the click listener from the Finish view.
   */
  private View tvFinishView;

  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target) {
    // Defaults the lookup root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeSuccessActivity_ViewBinding(final RechargeSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws an exception naming the quoted field if the id is missing or the
    // view has a different type, so layout mismatches fail when binding rather than later.
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyService = Utils.findRequiredViewAsType(source, R.id.tv_money_service, "field 'mTvMoneyService'", TextView.class);
    View view;
    // Finish is found untyped and then cast, because the same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'tvFinish'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFinish();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    // target is nulled just below, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBank = null;
    target.mTvMoney = null;
    target.mTvMoneyService = null;
    target.mTvFinish = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
