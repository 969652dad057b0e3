/*
 * Binds the SMS login screen. The constructor finds the phone and code fields, the get-code and
 * confirm buttons, the agreement box and the policy text in the given root, and stores them into
 * the activity. It attaches debouncing click listeners that call getCode and confirm. The two
 * clickable views are kept so unbind can detach their listeners before nulling the activity's
 * fields and delegating to the base binding; a second unbind throws.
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

public class LoginBySmsActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private LoginBySmsActivity target;

  /**
   * Get-code button view, kept only for unbind; the next field does the same for the confirm
   * button.
   */
  private View view2131297797;

  private View view2131297592;

  public LoginBySmsActivity_ViewBinding(LoginBySmsActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginBySmsActivity_ViewBinding(final LoginBySmsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", EditText.class);
    // One lookup fills mTvSms and wires getCode; castView checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mTvSms' and method 'getCode'");
    target.mTvSms = Utils.castView(view, R.id.tv_sms, "field 'mTvSms'", TextView.class);
    view2131297797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // These two views get no click handler; the policy links work through spans set in the
    // activity.
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginBySmsActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtSms = null;
    target.mTvSms = null;
    target.mTvConfirm = null;
    target.mCb = null;
    target.mTvPolicy = null;

    view2131297797.setOnClickListener(null);
    view2131297797 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;

    // Base views are released after this class's own.
    super.unbind();
  }
}
