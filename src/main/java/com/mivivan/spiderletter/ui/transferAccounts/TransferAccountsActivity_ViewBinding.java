/*
 * Binds TransferAccountsActivity's views to its fields and wires the next button, after the base
 * class binds its own views; unbind reverses this and may run only once per binding.
 */
package com.mivivan.spiderletter.ui.transferAccounts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class TransferAccountsActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private TransferAccountsActivity target;

  private View tvNextView;

  public TransferAccountsActivity_ViewBinding(TransferAccountsActivity target) {
    // The window's decor view is the root searched for every view id.
    this(target, target.getWindow().getDecorView());
  }

  public TransferAccountsActivity_ViewBinding(final TransferAccountsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    View view;
    // The next button is looked up once and kept as tvNextView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    TransferAccountsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mEtMoney = null;
    target.mTvNext = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // handler that refers to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
