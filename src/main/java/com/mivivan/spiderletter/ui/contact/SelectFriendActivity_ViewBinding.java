/*
 * Binds SelectFriendActivity's tab strip and pager to the tl_menus and vp_content views, failing
 * with the quoted field name if either view is missing or has the wrong type. unbind clears both
 * fields and then the base bindings.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SelectFriendActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SelectFriendActivity target;

  @UiThread
  public SelectFriendActivity_ViewBinding(SelectFriendActivity target) {
    // Without an explicit view, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFriendActivity_ViewBinding(SelectFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SelectFriendActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenus = null;
    target.viewPager = null;

    super.unbind();
  }
}
