/*
 * Connects ForgetPayPwdActivity's list and verify-card row to the layout and sends clicks on that
 * row to verifyBank. The row's view is kept in verifyBankView so unbind can detach its click
 * listener. The other fields are just set to null.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ForgetPayPwdActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ForgetPayPwdActivity target;

  private View verifyBankView;

  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both, so an
    // error for a missing id points at both of them.
    view = Utils.findRequiredView(source, R.id.ll_verify_bank_card, "field 'mLlVerifyBankCard' and method 'verifyBank'");
    target.mLlVerifyBankCard = Utils.castView(view, R.id.ll_verify_bank_card, "field 'mLlVerifyBankCard'", LinearLayout.class);
    verifyBankView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards the click
    // to verifyBank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyBank();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLlVerifyBankCard = null;

    // Removing the listener drops its hold on the activity, because the anonymous listener
    // captures target.
    verifyBankView.setOnClickListener(null);
    verifyBankView = null;

    super.unbind();
  }
}
