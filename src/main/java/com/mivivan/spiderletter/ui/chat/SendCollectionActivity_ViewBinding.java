/*
 * Binds SendCollectionActivity's tab strip and ViewPager fields and routes clicks on the confirm
 * view to sure(), after the base return-screen binding has run. unbind() nulls those fields,
 * detaches the click listener and then lets the base binding release its views.
 */
package com.mivivan.spiderletter.ui.chat;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SendCollectionActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SendCollectionActivity target;

  private View tvSureView;

  public SendCollectionActivity_ViewBinding(SendCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendCollectionActivity_ViewBinding(final SendCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different class, so a
    // layout change shows up as soon as the screen binds.
    target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    // Only a listener is needed for tv_sure, so the view is kept here rather than in a field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    SendCollectionActivity target = this.target;
    // Clearing target right after this check makes a repeated unbind() throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenus = null;
    target.viewPager = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
