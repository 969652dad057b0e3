/*
 * Binds CircleGroupActivity to its layout. It assigns the rv_list recycler view to the activity's
 * field and forwards debounced clicks on btn_add to add(). unbind clears the field and the
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class CircleGroupActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private CircleGroupActivity target;

  private View viewBtnAdd;

  public CircleGroupActivity_ViewBinding(CircleGroupActivity target) {
    // The decor view of the activity's window is the root that is searched for these views.
    this(target, target.getWindow().getDecorView());
  }

  public CircleGroupActivity_ViewBinding(final CircleGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if rv_list is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'add'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    CircleGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    super.unbind();
  }
}
