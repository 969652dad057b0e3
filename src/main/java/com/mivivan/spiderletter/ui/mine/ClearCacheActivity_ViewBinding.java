/*
 * Connects ClearCacheActivity's annotated fields and its finish click to the views of a layout,
 * and undoes that in unbind. The one-argument constructor uses the activity's window decor view as
 * the search root; the two-argument one looks up each id there and stores the view in the
 * activity's field. unbind may run once: a second call throws, while the first nulls every field
 * and detaches the click listener before the base class releases its own bindings.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ClearCacheActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ClearCacheActivity target;

  private View view7f09055e;

  public ClearCacheActivity_ViewBinding(ClearCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClearCacheActivity_ViewBinding(final ClearCacheActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvClearing = Utils.findRequiredViewAsType(source, R.id.tv_clearing, "field 'mTvClearing'", TextView.class);
    target.mTvClearPath = Utils.findRequiredViewAsType(source, R.id.tv_clear_path, "field 'mTvClearPath'", TextView.class);
    target.mTvClearSize = Utils.findRequiredViewAsType(source, R.id.tv_clear_size, "field 'mTvClearSize'", TextView.class);
    // The view is found once and used both as the mTvFinish field and as the click source; the
    // quoted description appears in the error if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'clearFinish'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    view7f09055e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFinish();
      }
    });
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClearCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSize = null;
    target.mTvUnit = null;
    target.mTvClearing = null;
    target.mTvClearPath = null;
    target.mTvClearSize = null;
    target.mTvFinish = null;
    target.mIvBack = null;

    view7f09055e.setOnClickListener(null);
    view7f09055e = null;

    super.unbind();
  }
}
