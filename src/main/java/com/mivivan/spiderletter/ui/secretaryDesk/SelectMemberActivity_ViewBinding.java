/*
 * Binds SelectMemberActivity's recyclerView for ButterKnife and clears it on unbind, on top of the
 * base class binding.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SelectMemberActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SelectMemberActivity target;

  @UiThread
  public SelectMemberActivity_ViewBinding(SelectMemberActivity target) {
    // Without an explicit source, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMemberActivity_ViewBinding(SelectMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no rv_list or if that view is not a RecyclerView, and the error
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMemberActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
