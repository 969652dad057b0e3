/*
 * Binds SelectLocationActivity's operate button to its tvOperate field and sends the button's
 * debounced clicks to operate. The base refresh binding binds its own views first. The button is
 * kept so that unbind can remove its listener. Unbind clears the field and listener, and a
 * repeated call throws.
 */
package com.mivivan.spiderletter.ui.publish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class SelectLocationActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private SelectLocationActivity target;

  private View view2131297717;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the field is cast from that same
    // view instance.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLocationActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;

    view2131297717.setOnClickListener(null);
    view2131297717 = null;

    super.unbind();
  }
}
