/*
 * Connects SettingPwdActivity's six views by id and sends clicks on tv_confirm to confirm through
 * a debouncing listener. unbind nulls the fields, detaches the listener, and throws if the
 * bindings are already cleared.
 */
package com.mivivan.spiderletter.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SettingPwdActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SettingPwdActivity target;

  /**
   * Only the confirm view has a listener, so it is the only view kept for unbind.
   */
  private View tvConfirmView;

  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPwdActivity_ViewBinding(SettingPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);
    View view;
    // The same view is both the mTvConfirm field and the click target for confirm.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // These three are plain lookups with no listeners; a missing id makes ButterKnife's
    // required-view lookup throw.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    SettingPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtPwdConfirm = null;
    target.mTvConfirm = null;
    target.mTvType = null;
    target.mTvName = null;
    target.mTvName1 = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
