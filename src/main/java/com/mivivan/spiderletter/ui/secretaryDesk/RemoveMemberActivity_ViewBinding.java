/*
 * Binds RemoveMemberActivity's list and confirm button on top of the base binding. The list view
 * goes into the activity's recyclerView field, and a tap on the confirm view calls confirm().
 * unbind clears that field and the listener, then the base part.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class RemoveMemberActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private RemoveMemberActivity target;

  private View tvConfirmView;

  public RemoveMemberActivity_ViewBinding(RemoveMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoveMemberActivity_ViewBinding(final RemoveMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    // The confirm view is kept only so unbind can detach its listener; the activity has no field
    // for it.
    tvConfirmView = view;
    // Quick repeat taps are debounced, which helps keep a double tap from sending the removal
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    RemoveMemberActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
