/*
 * Butter Knife binding for GroupMemberActivity with no click handlers. It looks up the sign-count
 * text and the member RecyclerView by id; unbind clears both fields once, then lets the base class
 * unbind.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class GroupMemberActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private GroupMemberActivity target;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupMemberActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignNum = null;
    target.recyclerView = null;

    super.unbind();
  }
}
