/*
 * Butter Knife binding for the title-bar activity. It stores the title TextView in the activity
 * and attaches a debounced click on the back icon that calls back(). unbind nulls the field and
 * detaches the click; a second call throws.
 */
package com.mivivan.spiderletter.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

public class BaseReturnActivity_ViewBinding implements Unbinder {

  private BaseReturnActivity target;

  private View ivBack;

  public BaseReturnActivity_ViewBinding(BaseReturnActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseReturnActivity_ViewBinding(final BaseReturnActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Kept so unbind can remove the click listener later.
    ivBack = view;
    // DebouncingOnClickListener drops clicks that arrive straight after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BaseReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching the listener drops its reference to the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
