/*
 * Adds the second list, rv_visited, to the views bound by the base refresh binding, and clears it
 * again in unbind before the base class releases its own. The one-argument constructor binds
 * against the activity's decor view.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class MyVisitorActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private MyVisitorActivity target;

  public MyVisitorActivity_ViewBinding(MyVisitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVisitorActivity_ViewBinding(final MyVisitorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvVisited = Utils.findRequiredViewAsType(source, R.id.rv_visited, "field 'rvVisited'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyVisitorActivity target = this.target;
    // Calling unbind twice throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVisited = null;

    super.unbind();
  }
}
