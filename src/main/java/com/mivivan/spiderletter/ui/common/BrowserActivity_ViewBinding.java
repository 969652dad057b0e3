/*
 * Binds BrowserActivity's web container on top of the BaseReturnActivity bindings and clears it
 * again on unbind.
 */
package com.mivivan.spiderletter.ui.common;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class BrowserActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private BrowserActivity target;

  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if fl_container is missing from the layout or is not a FrameLayout; the quoted text
    // names the field in that error.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    // unbind works only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;

    super.unbind();
  }
}
