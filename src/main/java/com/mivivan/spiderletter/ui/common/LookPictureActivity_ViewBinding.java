/*
 * Binds the pager and index label of LookPictureActivity and nulls them on unbind; it implements
 * Unbinder directly, so no parent binding is chained.
 */
package com.mivivan.spiderletter.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

public class LookPictureActivity_ViewBinding implements Unbinder {
  private LookPictureActivity target;

  public LookPictureActivity_ViewBinding(LookPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookPictureActivity_ViewBinding(LookPictureActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type throws, naming the field.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    LookPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mVpContent = null;
    target.mTvIndex = null;
  }
}
