/*
 * Butter Knife binding for MusicLibraryActivity. It binds the tab bar and the ViewPager. The
 * confirm view is used both as the tvSure field and as the click target for sure(). unbind clears
 * all three fields, removes the listener and then clears the base binding.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class MusicLibraryActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private MusicLibraryActivity target;

  private View viewTvSure;

  /**
   * Uses the decor view as the root, so the content view must be set first.
   */
  public MusicLibraryActivity_ViewBinding(MusicLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicLibraryActivity_ViewBinding(final MusicLibraryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler; castView then checks that it is a
    // TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'sure'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    MusicLibraryActivity target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenus = null;
    target.viewPager = null;
    target.tvSure = null;

    // The listener references the activity, so it is removed before the view is dropped.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    super.unbind();
  }
}
