/*
 * Binds the member-choice screen's tab strip and pager, and sends clicks on the confirm view to
 * sure(), on top of the base class's bindings; unbind() undoes both.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ChoiceMemberActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ChoiceMemberActivity target;

  /**
   * Held so unbind() can remove the click listener.
   */
  private View sureView;

  public ChoiceMemberActivity_ViewBinding(ChoiceMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceMemberActivity_ViewBinding(final ChoiceMemberActivity target, View source) {
    // The base bindings are made first here and released last in unbind().
    super(target, source);

    this.target = target;

    View view;
    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    // Only the click is bound for tv_sure, with no field, and binding throws if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenus = null;
    target.viewPager = null;

    // The listener is detached before super.unbind(), and a second unbind() throws because target
    // is already null.
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
