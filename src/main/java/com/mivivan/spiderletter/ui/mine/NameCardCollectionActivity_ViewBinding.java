/*
 * Binds the management label into NameCardCollectionActivity and sends its clicks to management().
 * unbind clears the bound field and the click listener, then lets the parent binding clear its own
 * views. Binding and unbinding happen once per instance.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class NameCardCollectionActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private NameCardCollectionActivity target;

  private View tvManagementView;

  @UiThread
  public NameCardCollectionActivity_ViewBinding(NameCardCollectionActivity target) {
    // The window's decor view is used as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameCardCollectionActivity_ViewBinding(NameCardCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'management'");
    target.tvManagement = Utils.castView(view, R.id.tv_management, "field 'tvManagement'", TextView.class);
    tvManagementView = view;
    // The debouncing listener drops rapid repeat taps, so management() does not flip the mode
    // twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.management();
      }
    });
  }

  @Override
  public void unbind() {
    NameCardCollectionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManagement = null;

    // Removing the listener drops the view's reference back to the activity.
    tvManagementView.setOnClickListener(null);
    tvManagementView = null;

    super.unbind();
  }
}
