/*
 * Connects UpdatePayPwdActivity's annotated fields to their views and routes clicks on the next
 * button to next(). When only the activity is given, its decor view serves as the lookup root, and
 * unbind() undoes all of it.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.PwdEditText;

public class UpdatePayPwdActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private UpdatePayPwdActivity target;

  /**
   * Kept so unbind() can detach the click listener from the next button.
   */
  private View view2131297704;

  public UpdatePayPwdActivity_ViewBinding(UpdatePayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePayPwdActivity_ViewBinding(final UpdatePayPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwdEt'", PwdEditText.class);
    // The next button is looked up once and used for both the field and the click handler; if the
    // id is missing, the required lookup throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view2131297704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePayPwdActivity target = this.target;
    // A second unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mPwdEt = null;
    target.mTvNext = null;
    target.mTvFinish = null;

    // The listener is removed before the base unbind, so the button no longer calls into the
    // released activity.
    view2131297704.setOnClickListener(null);
    view2131297704 = null;

    super.unbind();
  }
}
