/*
 * Binds ReportActivity's send button and text field from a root view and wires the button's
 * debouncing click to operate. unbind clears the fields, removes the listener and then clears the
 * base binding; a second unbind throws.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ReportActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ReportActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View operateClickView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mTvOperate' and method 'operate'");
    target.mTvOperate = Utils.castView(view, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
    operateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    // The null target left by an earlier unbind is what makes a repeated call fail.
    ReportActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvOperate = null;
    target.mEtContent = null;

    operateClickView.setOnClickListener(null);
    operateClickView = null;

    super.unbind();
  }
}
