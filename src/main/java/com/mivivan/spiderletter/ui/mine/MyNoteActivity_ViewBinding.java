/*
 * Binds MyNoteActivity's management button: it is looked up once, stored in tvManagement and given
 * a debouncing listener that calls management(). unbind clears the field and the listener before
 * handing off to the base binding.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class MyNoteActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private MyNoteActivity target;

  private View viewTvManagement;

  public MyNoteActivity_ViewBinding(MyNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNoteActivity_ViewBinding(final MyNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'management'");
    target.tvManagement = Utils.castView(view, R.id.tv_management, "field 'tvManagement'", TextView.class);
    viewTvManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.management();
      }
    });
  }

  @Override
  public void unbind() {
    MyNoteActivity target = this.target;
    // Throws on a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManagement = null;

    viewTvManagement.setOnClickListener(null);
    viewTvManagement = null;

    super.unbind();
  }
}
