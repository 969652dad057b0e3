/*
 * Lets the base binding bind its views, then fills the activity's RecyclerView field from rv_list.
 * unbind clears that field before the base unbind runs, and a second unbind throws.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class FamousTypeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private FamousTypeActivity target;

  public FamousTypeActivity_ViewBinding(FamousTypeActivity target) {
    // With no view given, this binds against the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamousTypeActivity_ViewBinding(FamousTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if rv_list is missing or is not a RecyclerView. The quoted
    // text only names the field in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamousTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    super.unbind();
  }
}
