/*
 * Wires the tv_use view's click to toLogin through a debouncing listener. It binds no fields, so
 * unbind only detaches the listener, and throws if called twice.
 */
package com.mivivan.spiderletter.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class RegisterSuccessActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private RegisterSuccessActivity target;

  private View tvUseView;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener captures the constructor parameter.
   */
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_use, "method 'toLogin'");
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind call fail at the check above.
    target = null;

    tvUseView.setOnClickListener(null);
    tvUseView = null;

    super.unbind();
  }
}
