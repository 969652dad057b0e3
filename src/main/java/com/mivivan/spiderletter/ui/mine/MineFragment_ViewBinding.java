/*
 * Butter Knife binding for MineFragment. Unlike the activity bindings, it implements Unbinder
 * directly and has no base binding and no decor-view constructor; the fragment supplies its own
 * root view. It binds the header views and the menu list, and sends clicks on the user row to
 * profile().
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewLlUser;

  /**
   * `source` must be the fragment's inflated root; each required lookup throws if an id is
   * missing.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    // The user row is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'profile'");
    viewLlUser = view;
    // Debounced, so a double tap on the header opens the profile screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvSignature = null;
    target.rvMenu = null;

    // Removing the listener drops its reference to the fragment; there is no super.unbind to call.
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
  }
}
