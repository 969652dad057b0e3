/*
 * Butter Knife binding that fills the activity's tab layout and pager fields from the view tree
 * and routes tv_space clicks to space(). unbind detaches everything and hands off to the base
 * binding.
 */
package com.mivivan.spiderletter.ui.expression;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ExpressionShopActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ExpressionShopActivity target;

  private View tvSpace;

  @UiThread
  public ExpressionShopActivity_ViewBinding(ExpressionShopActivity target) {
    // With no explicit root, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressionShopActivity_ViewBinding(final ExpressionShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    View view;
    // The clicked view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_space, "method 'space'");
    tvSpace = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a quick double tap starts only one status request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.space();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressionShopActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenus = null;
    target.viewPager = null;

    tvSpace.setOnClickListener(null);
    tvSpace = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
