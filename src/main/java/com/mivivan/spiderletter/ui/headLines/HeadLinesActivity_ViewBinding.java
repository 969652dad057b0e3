/*
 * Binds the tab strip and pager fields after the base binding, and routes iv_menu taps to menu()
 * and iv_search taps to search(). The listeners are debouncing, so rapid repeat taps are dropped.
 * unbind clears the fields and detaches both listeners before the base unbind, and it throws if
 * called twice.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class HeadLinesActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private HeadLinesActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View menuView;

  private View searchView;

  public HeadLinesActivity_ViewBinding(HeadLinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeadLinesActivity_ViewBinding(final HeadLinesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    // Throws if iv_menu is missing. The quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'menu'");
    menuView = view;
    // The anonymous listener holds the activity through target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    HeadLinesActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenus = null;
    target.viewPager = null;

    menuView.setOnClickListener(null);
    menuView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
