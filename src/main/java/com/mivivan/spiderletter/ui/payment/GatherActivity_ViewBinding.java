/*
 * Binds GatherActivity's amount label and QR image view from the layout and routes clicks on the
 * label to setMoney; unbind reverses all of this.
 */
package com.mivivan.spiderletter.ui.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.common.widget.SquareImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class GatherActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private GatherActivity target;

  private View view7f0905f4;

  public GatherActivity_ViewBinding(GatherActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GatherActivity_ViewBinding(final GatherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks tv_set_money; the
    // same view is cast for the field and kept in view7f0905f4 so unbind can drop its listener.
    view = Utils.findRequiredView(source, R.id.tv_set_money, "field 'mTvSetMoney' and method 'setMoney'");
    target.mTvSetMoney = Utils.castView(view, R.id.tv_set_money, "field 'mTvSetMoney'", TextView.class);
    view7f0905f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMoney();
      }
    });
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", SquareImageView.class);
  }

  @Override
  public void unbind() {
    GatherActivity target = this.target;
    // A second unbind throws because target is cleared on the first; nulling the fields lets the
    // views be released with the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSetMoney = null;
    target.mIvQrcode = null;

    view7f0905f4.setOnClickListener(null);
    view7f0905f4 = null;

    super.unbind();
  }
}
