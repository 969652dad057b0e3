/*
 * Wires ConfidentialChatActivity to its layout. tv_enter becomes the mTvEnter field and calls
 * enter on tap, and et_password becomes mEtPassword. tv_forget only calls forget, so it has no
 * field. The one-argument constructor searches the activity's window decor view. unbind may run
 * once; it nulls both fields and removes both click listeners before the base class unbinds.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ConfidentialChatActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ConfidentialChatActivity target;

  private View view7f090555;

  private View view7f090563;

  public ConfidentialChatActivity_ViewBinding(ConfidentialChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfidentialChatActivity_ViewBinding(final ConfidentialChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'enter'");
    target.mTvEnter = Utils.castView(view, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    // A missing id here fails at construction, with the quoted field name in the message.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Only the click is bound, so only this listener view is kept.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forget'");
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
  }

  @Override
  public void unbind() {
    ConfidentialChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEnter = null;
    target.mEtPassword = null;

    view7f090555.setOnClickListener(null);
    view7f090555 = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;

    super.unbind();
  }
}
