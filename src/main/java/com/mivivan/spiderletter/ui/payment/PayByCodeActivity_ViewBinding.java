/*
 * Binds PayByCodeActivity's bank label, barcode and QR image views and code text, and sends
 * bank-label clicks to bank(); unbind clears every reference it set.
 */
package com.mivivan.spiderletter.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.common.widget.SquareImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PayByCodeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PayByCodeActivity target;

  private View view7f090512;

  public PayByCodeActivity_ViewBinding(PayByCodeActivity target) {
    // This form takes the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PayByCodeActivity_ViewBinding(final PayByCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_bank is both a field and a click target, so it is fetched once, cast for the field and
    // kept in view7f090512 for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'mTvBank' and method 'bank'");
    target.mTvBank = Utils.castView(view, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    view7f090512 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bank();
      }
    });
    // Each required lookup fails with the quoted field description if the id is missing or has the
    // wrong type.
    target.mIvBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'mIvBarcode'", ImageView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", SquareImageView.class);
  }

  @Override
  public void unbind() {
    PayByCodeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBank = null;
    target.mIvBarcode = null;
    target.mTvCode = null;
    target.mIvQrcode = null;

    view7f090512.setOnClickListener(null);
    view7f090512 = null;

    super.unbind();
  }
}
