/*
 * Looks up tv_content and tv_agreement in the given view tree and assigns them to the activity's
 * fields, then sets them back to null on unbind.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ApplyAssociationActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ApplyAssociationActivity target;

  @UiThread
  public ApplyAssociationActivity_ViewBinding(ApplyAssociationActivity target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAssociationActivity_ViewBinding(ApplyAssociationActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyAssociationActivity target = this.target;
    // target is set to null right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvAgreement = null;

    super.unbind();
  }
}
