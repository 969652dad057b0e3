/*
 * Binds the nine view fields of NewFriendActivity from a layout root and clears them again. The
 * base-class binding runs first through super, and unbind clears these fields before calling the
 * base unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong
 * type fails at construction instead of leaving a null field.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class NewFriendActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private NewFriendActivity target;

  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tvNewMessage'", TextView.class);
    target.rvNewMessage = Utils.findRequiredViewAsType(source, R.id.rv_new_message, "field 'rvNewMessage'", RecyclerView.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field 'tvTodo'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rvPendingAdd = Utils.findRequiredViewAsType(source, R.id.rv_pending_add, "field 'rvPendingAdd'", RecyclerView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.rvPendingVerify = Utils.findRequiredViewAsType(source, R.id.rv_pending_verify, "field 'rvPendingVerify'", RecyclerView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.rvNearestPass = Utils.findRequiredViewAsType(source, R.id.rv_nearest_pass, "field 'rvNearestPass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewFriendActivity target = this.target;
    // A second unbind throws, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewMessage = null;
    target.rvNewMessage = null;
    target.tvTodo = null;
    target.tvAdd = null;
    target.rvPendingAdd = null;
    target.tvVerify = null;
    target.rvPendingVerify = null;
    target.tvPass = null;
    target.rvNearestPass = null;

    super.unbind();
  }
}
