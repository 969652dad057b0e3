/*
 * Binds SignatureActivity's count label and edit field, and wires the confirm view to sure()
 * through a debounced listener. unbind nulls the fields, detaches the listener, then clears the
 * base bindings.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SignatureActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SignatureActivity target;

  private View sureClick;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    // The confirm view has no field, so only its reference for unbind is kept.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    sureClick = view;
    // Rapid repeat taps are ignored, so sure() does not send several updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.etSignature = null;

    // Detaching the listener drops its reference to the activity.
    sureClick.setOnClickListener(null);
    sureClick = null;

    super.unbind();
  }
}
