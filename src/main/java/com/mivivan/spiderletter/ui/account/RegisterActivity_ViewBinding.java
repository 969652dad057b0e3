/*
 * Connects RegisterActivity's four views by id and routes clicks on the code and confirm views to
 * getCode and confirm through debouncing listeners. The one-argument constructor binds against the
 * window's decor view. unbind clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.mivivan.spiderletter.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Kept so that unbind can detach their click listeners.
   */
  private View tvSmsView;
  private View tvConfirmView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", EditText.class);
    View view;
    // This view is both the mTvSms field and the getCode click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mTvSms' and method 'getCode'");
    target.mTvSms = Utils.castView(view, R.id.tv_sms, "field 'mTvSms'", TextView.class);
    tvSmsView = view;
    // ButterKnife's debouncing listener drops repeated clicks until the current one is handled, on
    // top of the activity's own ButtonUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtSms = null;
    target.mTvSms = null;
    target.mTvConfirm = null;

    tvSmsView.setOnClickListener(null);
    tvSmsView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
