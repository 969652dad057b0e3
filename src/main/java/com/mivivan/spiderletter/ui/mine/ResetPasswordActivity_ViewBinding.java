/*
 * Looks up ResetPasswordActivity's two password inputs and tv_account by id and casts them into
 * its fields, and keeps tv_finish both in the activity and locally so its listener can be cleared.
 * unbind nulls the four activity fields, detaches that listener and then calls the base unbind.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

/**
 * Binds the two password fields, the account label and the tv_finish button, which calls reset.
 */
public class ResetPasswordActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ResetPasswordActivity target;

  private View viewTvFinish;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another view class, so a layout mismatch fails
    // when the activity binds.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etCheckPassword = Utils.findRequiredViewAsType(source, R.id.et_check_password, "field 'etCheckPassword'", EditText.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'reset'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not submit
        // the reset twice.
        target.reset();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPassword = null;
    target.etCheckPassword = null;
    target.tvAccount = null;
    target.tvFinish = null;

    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;

    super.unbind();
  }
}
