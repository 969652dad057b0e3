/*
 * Binds ChangeDetailActivity's eight TextView fields to views in its layout and clears them in
 * unbind. The one-argument constructor uses the window's decor view as the search root and passes
 * it to the two-argument constructor. That constructor runs the BaseReturnActivity binding first,
 * so inherited fields are bound too.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ChangeDetailActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ChangeDetailActivity target;

  public ChangeDetailActivity_ViewBinding(ChangeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDetailActivity_ViewBinding(ChangeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires a view with this id and this type. ButterKnife throws an error naming
    // the field when the view is absent, so renaming an id in the layout breaks this line.
    target.mTvOutInType = Utils.findRequiredViewAsType(source, R.id.tv_out_in_type, "field 'mTvOutInType'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'mTvRest'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: a second call finds target already null and throws. This class
    // clears its own fields before the superclass unbinds its fields.
    ChangeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOutInType = null;
    target.mTvMoney = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvOrderType = null;
    target.mTvOrder = null;
    target.mTvRest = null;
    target.mTvRemark = null;

    super.unbind();
  }
}
