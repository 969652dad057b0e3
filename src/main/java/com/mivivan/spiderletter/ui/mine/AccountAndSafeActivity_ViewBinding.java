/*
 * Connects the account-and-safety layout to the activity: two text views become fields, and three
 * rows send their clicks to the activity's phone, pwd and cancelAccount methods. Each row is also
 * kept here so that unbind can remove its listener before the base binding clears its own views.
 * The one-argument constructor binds against the window's decor view, so the content view must
 * already be set.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AccountAndSafeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private AccountAndSafeActivity target;

  private View llPhone;

  private View llPwd;

  private View llCancelAccount;

  public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSafeActivity_ViewBinding(final AccountAndSafeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    View view;
    // findRequiredView throws if the id is not in the layout; the quoted text names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'phone'");
    llPhone = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a double tap calls phone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd, "method 'pwd'");
    llPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_account, "method 'cancelAccount'");
    llCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAccount();
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSafeActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPhone = null;

    llPhone.setOnClickListener(null);
    llPhone = null;
    llPwd.setOnClickListener(null);
    llPwd = null;
    llCancelAccount.setOnClickListener(null);
    llCancelAccount = null;

    super.unbind();
  }
}
