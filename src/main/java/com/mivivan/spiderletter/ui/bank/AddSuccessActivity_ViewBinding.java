/*
 * Connects AddSuccessActivity's finish view to its field and routes debounced clicks on it to
 * finished(). unbind clears the field, detaches the listener and then lets the base binding
 * release its own views.
 */
package com.mivivan.spiderletter.ui.bank;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AddSuccessActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private AddSuccessActivity target;

  private View view2131297630;

  /**
   * Binds from the window's decor view, so the activity's layout must already be set or the
   * required lookup throws.
   */
  public AddSuccessActivity_ViewBinding(AddSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSuccessActivity_ViewBinding(final AddSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'finished'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    view2131297630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finished();
      }
    });
  }

  @Override
  public void unbind() {
    AddSuccessActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFinish = null;

    view2131297630.setOnClickListener(null);
    view2131297630 = null;

    super.unbind();
  }
}
