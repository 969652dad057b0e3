/*
 * Binds InputBankInfoActivity's four input fields, check box, agreement text, Next button and
 * status icon to the layout, and sends Next clicks to next(). Only the Next view is kept
 * (nextView), because it alone carries a listener. unbind detaches that listener, sets every field
 * to null, then lets the BaseReturnActivity binding clear its own fields.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class InputBankInfoActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private InputBankInfoActivity target;

  private View nextView;

  public InputBankInfoActivity_ViewBinding(InputBankInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputBankInfoActivity_ViewBinding(final InputBankInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtBankId = Utils.findRequiredViewAsType(source, R.id.et_bank_id, "field 'mEtBankId'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    View view;
    // mTvNext is looked up once and serves as both the field and the click source; castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'next'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextView = view;
    // A click passes the debouncing listener and then reaches next(), which runs its own
    // fast-double-click check. Two filters therefore stand before the submit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    InputBankInfoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBankId = null;
    target.mEtName = null;
    target.mEtIdNumber = null;
    target.mEtPhone = null;
    target.mCb = null;
    target.mTvAgreement = null;
    target.mTvNext = null;
    target.mIvStatus = null;

    // Clearing the listener drops the anonymous class, which holds a reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
