/*
 * Binds SmsInvitationActivity's text box and confirm button, and routes taps on the button to
 * confirm() through a debouncing listener so a quick second tap is ignored. The button view is
 * kept so that unbind can remove the listener.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SmsInvitationActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SmsInvitationActivity target;

  private View mBtnConfirmView;

  @UiThread
  public SmsInvitationActivity_ViewBinding(SmsInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsInvitationActivity_ViewBinding(SmsInvitationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    View view;
    // One lookup serves both the field and the click binding. The message names both, so a missing
    // view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SmsInvitationActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnConfirm = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // into the unbound activity.
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;

    super.unbind();
  }
}
