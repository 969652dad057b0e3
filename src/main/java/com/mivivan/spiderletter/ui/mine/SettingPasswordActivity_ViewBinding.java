/*
 * Binds the password field and the next button of SettingPasswordActivity, routing clicks on the
 * button to next() through a debouncing listener; unbind nulls both fields, detaches the listener
 * and then releases the base views.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SettingPasswordActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SettingPasswordActivity target;

  private View viewTvNext;

  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // tv_next is looked up once and cast afterwards, since the same view is both the mTvNext field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mTvNext = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    super.unbind();
  }
}
