/*
 * Binds SubmissionAgreementActivity's content view and wires the disagree and agree views to their
 * methods through debounced listeners. The two click views are kept only so that unbind can detach
 * their listeners. unbind must run once: it nulls the content field, removes both listeners, then
 * clears the base bindings.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SubmissionAgreementActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SubmissionAgreementActivity target;

  private View disagreeClick;
  private View agreeClick;

  public SubmissionAgreementActivity_ViewBinding(SubmissionAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmissionAgreementActivity_ViewBinding(final SubmissionAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the field name if the id is missing or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'disagree'");
    disagreeClick = view;
    // Quick repeat taps are ignored, so the result is set and finish is called once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disagree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'agree'");
    agreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  public void unbind() {
    SubmissionAgreementActivity target = this.target;
    // A second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    disagreeClick.setOnClickListener(null);
    disagreeClick = null;
    agreeClick.setOnClickListener(null);
    agreeClick = null;

    // The base bindings are released last.
    super.unbind();
  }
}
