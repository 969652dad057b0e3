/*
 * Binds the search screen's six view fields directly, with no base binding, and routes taps on the
 * clear icon to clear(), the search text to search() and the back icon to back(). Each handler is
 * a debouncing listener that holds the activity. unbind nulls the fields and detaches all three
 * listeners, and it throws if called twice.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;

public class HeadLinesSearchActivity_ViewBinding implements Unbinder {
  private HeadLinesSearchActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View clearView;

  private View searchView;

  private View backView;

  public HeadLinesSearchActivity_ViewBinding(HeadLinesSearchActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HeadLinesSearchActivity_ViewBinding(final HeadLinesSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // One lookup serves both the field and the click handler. castView checks that the view is an
    // ImageView, and the quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clear'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // tv_search is handled the same way: bound as a TextView and wired to search().
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'search'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.mTlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'mTlMenus'", SlidingTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    // iv_back has no field and is looked up only to wire the back() click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    HeadLinesSearchActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mTvSearch = null;
    target.llResult = null;
    target.mTlMenus = null;
    target.mVpContent = null;

    // Each listener captures the activity, so detaching them stops these views from reaching it
    // after unbind.
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
