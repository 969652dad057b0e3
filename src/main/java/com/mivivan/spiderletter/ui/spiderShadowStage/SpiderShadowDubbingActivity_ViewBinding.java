/*
 * Connects SpiderShadowDubbingActivity's recyclerView and tvConfirm fields to their views, routes
 * clicks on the confirm view to confirm(), and undoes both on unbind.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SpiderShadowDubbingActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SpiderShadowDubbingActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View tvConfirmView;

  public SpiderShadowDubbingActivity_ViewBinding(SpiderShadowDubbingActivity target) {
    // Searches for the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SpiderShadowDubbingActivity_ViewBinding(final SpiderShadowDubbingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The view is looked up once and then used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive within the same frame, so one tap
    // cannot launch confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SpiderShadowDubbingActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvConfirm = null;

    // Removing the listener stops later clicks from reaching the released activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
