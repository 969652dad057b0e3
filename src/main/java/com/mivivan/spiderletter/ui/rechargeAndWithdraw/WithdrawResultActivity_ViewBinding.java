/*
 * Binds WithdrawResultActivity's views from either the decor view or a root view passed in. Six
 * text views come from required typed lookups; the Finish view is also given a debounced listener
 * that calls tvFinish(). unbind nulls all seven fields, detaches the listener, then calls the base
 * unbind. A repeated unbind throws IllegalStateException.
 */
package com.mivivan.spiderletter.ui.rechargeAndWithdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class WithdrawResultActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private WithdrawResultActivity target;

  /**
   * Held so unbind can remove the Finish click listener.
   */
  private View tvFinishView;

  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
    // Defaults the lookup root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the quoted field, if its id is missing from the layout
    // or has the wrong type.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyService = Utils.findRequiredViewAsType(source, R.id.tv_money_service, "field 'mTvMoneyService'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'mTvGetTime'", TextView.class);
    target.mTvReceivedTime = Utils.findRequiredViewAsType(source, R.id.tv_received_time, "field 'mTvReceivedTime'", TextView.class);
    View view;
    // Finish is fetched untyped and then cast, because the same view is also wired for clicks.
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
    WithdrawResultActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvMoneyService = null;
    target.mTvBank = null;
    target.mTvApplyTime = null;
    target.mTvGetTime = null;
    target.mTvReceivedTime = null;
    target.mTvFinish = null;

    // The listener is detached before the reference is dropped, so the view stops calling
    // tvFinish().
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    // The base class releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
