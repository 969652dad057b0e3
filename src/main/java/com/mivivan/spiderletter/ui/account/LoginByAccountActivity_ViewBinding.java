/*
 * Binds the login screen's views and clicks. The constructor looks up each required view in the
 * given root, stores it into the activity's fields, and attaches debouncing click listeners that
 * call login, forget and loginSms. The clicked views are kept in fields so unbind can detach their
 * listeners, null the activity's fields and then let the base binding clean up its own views.
 * Calling unbind a second time throws.
 */
package com.mivivan.spiderletter.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class LoginByAccountActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private LoginByAccountActivity target;

  /**
   * Login button view, kept only so unbind can remove its listener; the next two fields do the
   * same for the forgot-password and SMS-login links.
   */
  private View view2131296396;

  private View view2131297637;

  private View view2131297670;

  public LoginByAccountActivity_ViewBinding(LoginByAccountActivity target) {
    // Binds against the window's decor view, so the layout must already be set; a missing required
    // view makes the Utils lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginByAccountActivity_ViewBinding(final LoginByAccountActivity target, View source) {
    // The base binding handles the views declared by BaseReturnActivity before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // One lookup serves both the mBtnLogin field and the login click handler; castView checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    view2131296396 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forget'");
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sms, "method 'loginSms'");
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginSms();
      }
    });
  }

  @Override
  public void unbind() {
    LoginByAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mCb = null;
    target.mTvPolicy = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
