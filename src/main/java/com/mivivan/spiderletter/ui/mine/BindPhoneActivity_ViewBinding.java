/*
 * Connects the bind-phone layout to the activity. Two text views become plain fields, and the
 * change and confirm labels become both fields and click targets that call change and confirm.
 * Each clickable view is also kept here so that unbind can remove its listener. unbind then clears
 * all four fields and defers to the base binding. The one-argument form uses the window's decor
 * view, so the content view must already be set.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private BindPhoneActivity target;

  private View changeView;

  private View confirmView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'change'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    changeView = view;
    // Debounced, so a quick double tap starts the verify screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvTip = null;
    target.mTvChange = null;
    target.mTvConfirm = null;

    changeView.setOnClickListener(null);
    changeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
