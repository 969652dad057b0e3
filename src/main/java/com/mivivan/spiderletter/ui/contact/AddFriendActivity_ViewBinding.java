/*
 * Connects AddFriendActivity to its layout by looking up the scan text view and the search icon.
 * It stores the scan view in the activity's field and forwards clicks on both views to scan() and
 * search() through debouncing listeners. Both views are kept in fields so that unbind can remove
 * their listeners and clear the activity's reference.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class AddFriendActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private AddFriendActivity target;

  private View viewTvScan;

  private View viewIvSearch;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // The window's decor view is the root that is searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks tv_scan, with a message naming both the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'mTvScan' and method 'scan'");
    target.mTvScan = Utils.castView(view, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScan = null;

    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    super.unbind();
  }
}
