/*
 * Connects SpiderShadowDetailActivity's rlNav and pbDuration fields to views in its layout on
 * construction, and sets them back to null on unbind.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class SpiderShadowDetailActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private SpiderShadowDetailActivity target;

  public SpiderShadowDetailActivity_ViewBinding(SpiderShadowDetailActivity target) {
    // Searches for the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SpiderShadowDetailActivity_ViewBinding(SpiderShadowDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing or the view
    // has a different type.
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pb_duration, "field 'pbDuration'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SpiderShadowDetailActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNav = null;
    target.pbDuration = null;

    // Base-class bindings are released after this class's own fields.
    super.unbind();
  }
}
