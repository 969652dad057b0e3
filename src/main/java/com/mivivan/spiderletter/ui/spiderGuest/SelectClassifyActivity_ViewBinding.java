/*
 * Finds rv_list in the given view tree and assigns it to SelectClassifyActivity's recyclerView
 * field, then sets that field back to null on unbind.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SelectClassifyActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SelectClassifyActivity target;

  @UiThread
  public SelectClassifyActivity_ViewBinding(SelectClassifyActivity target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClassifyActivity_ViewBinding(SelectClassifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectClassifyActivity target = this.target;
    // A repeated unbind is rejected here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
