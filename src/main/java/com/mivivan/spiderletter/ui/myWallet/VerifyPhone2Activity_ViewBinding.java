/*
 * Binds VerifyPhone2Activity's phone text, code input, code button and next button. Clicks on the
 * code and next buttons go to getCode() and next() through debouncing listeners. With only the
 * activity given, its decor view is the lookup root. unbind() clears the fields, detaches both
 * listeners and then calls the base unbind.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.PhoneCode;

public class VerifyPhone2Activity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private VerifyPhone2Activity target;

  /**
   * The code button and the next button, kept so unbind() can remove their listeners.
   */
  private View view2131297579;

  private View view2131297704;

  public VerifyPhone2Activity_ViewBinding(VerifyPhone2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhone2Activity_ViewBinding(final VerifyPhone2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mPc = Utils.findRequiredViewAsType(source, R.id.pc, "field 'mPc'", PhoneCode.class);
    // One lookup serves both the field and the listener; if the id is missing, the required lookup
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'getCode'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view2131297704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhone2Activity target = this.target;
    // A repeated unbind() throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mPc = null;
    target.mTvCode = null;
    target.mTvNext = null;

    view2131297579.setOnClickListener(null);
    view2131297579 = null;
    view2131297704.setOnClickListener(null);
    view2131297704 = null;

    super.unbind();
  }
}
