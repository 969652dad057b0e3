/*
 * Binds ProtocolActivity's content text view on top of the BaseReturnActivity bindings and
 * releases it on unbind.
 */
package com.mivivan.spiderletter.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ProtocolActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ProtocolActivity target;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required: a layout without tv_content, or with a view other than a TextView there, throws
    // naming mTvContent.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // The parent bindings are released after this class's own field.
    super.unbind();
  }
}
