/*
 * Binds SetMoneyActivity's money input and confirm label from a root view and routes confirm
 * clicks to its sure method. unbind reverses each step so the activity no longer holds the views.
 */
package com.mivivan.spiderletter.ui.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SetMoneyActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SetMoneyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view that received it.
   */
  private View tvSureView;

  public SetMoneyActivity_ViewBinding(SetMoneyActivity target) {
    // With no root given, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetMoneyActivity_ViewBinding(SetMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'sure'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener filters clicks that arrive too close together before doClick
    // reaches sure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    SetMoneyActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mTvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
