/*
 * Attaches AppreciateMoneyActivity's list to its layout. The constructor runs the base binding,
 * then finds the required rv_list RecyclerView in the given view (the window's decor view by
 * default) and stores it in mRvList. unbind clears that field before the base clears its own.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AppreciateMoneyActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private AppreciateMoneyActivity target;

  public AppreciateMoneyActivity_ViewBinding(AppreciateMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppreciateMoneyActivity_ViewBinding(AppreciateMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppreciateMoneyActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    super.unbind();
  }
}
