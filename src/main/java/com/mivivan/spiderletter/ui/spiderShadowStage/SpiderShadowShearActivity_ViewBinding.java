/*
 * Looks up the trim widget by id in the given root view and stores it in the activity's
 * trimmerView field, after the base binding has done its own work; unbind reverses this, clearing
 * the field before the base class clears its own.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.VideoTrimmerView;

public class SpiderShadowShearActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SpiderShadowShearActivity target;

  public SpiderShadowShearActivity_ViewBinding(SpiderShadowShearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpiderShadowShearActivity_ViewBinding(SpiderShadowShearActivity target, View source) {
    super(target, source);

    this.target = target;

    target.trimmerView = Utils.findRequiredViewAsType(source, R.id.trimmer_view, "field 'trimmerView'", VideoTrimmerView.class);
  }

  @Override
  public void unbind() {
    SpiderShadowShearActivity target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trimmerView = null;

    super.unbind();
  }
}
