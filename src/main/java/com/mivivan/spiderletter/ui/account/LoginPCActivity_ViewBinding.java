/*
 * Binds the confirmation screen directly as an Unbinder, with no base binding. It fills the avatar
 * and checkbox fields and attaches debouncing click listeners that call login and cancel. unbind
 * detaches those listeners and nulls the fields; a second call throws.
 */
package com.mivivan.spiderletter.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

public class LoginPCActivity_ViewBinding implements Unbinder {
  private LoginPCActivity target;

  private View view2131297669;

  private View view2131297565;

  public LoginPCActivity_ViewBinding(LoginPCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPCActivity_ViewBinding(final LoginPCActivity target, View source) {
    // There is no super call, since this binding has no base binding to run.
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    // Found only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view2131297669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mCb = null;

    // Listeners are removed so the views no longer reference the activity.
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
  }
}
