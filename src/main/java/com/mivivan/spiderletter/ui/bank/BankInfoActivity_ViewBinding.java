/*
 * Connects BankInfoActivity's seven view fields to the layout. The bank, add and SMS views also
 * get debounced click listeners that call bankType, add and getCode; the other four fields are
 * only looked up and cast. A failed lookup throws with a message naming the field, and the method
 * too where one is bound. unbind clears the target, nulls every field, detaches the three
 * listeners and calls the base unbind last.
 */
package com.mivivan.spiderletter.ui.bank;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class BankInfoActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private BankInfoActivity target;

  /**
   * Kept only so unbind can remove the bank view's listener. view2131297534 and view2131297797 do
   * the same for the add and SMS views.
   */
  private View view2131297555;

  private View view2131297534;

  private View view2131297797;

  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_type, "field 'mTvBankType' and method 'bankType'");
    target.mTvBankType = Utils.castView(view, R.id.tv_bank_type, "field 'mTvBankType'", TextView.class);
    view2131297555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankType();
      }
    });
    target.mEtBankId = Utils.findRequiredViewAsType(source, R.id.et_bank_id, "field 'mEtBankId'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "field 'mTvAddBank' and method 'add'");
    target.mTvAddBank = Utils.castView(view, R.id.tv_add_bank, "field 'mTvAddBank'", TextView.class);
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mTvSms' and method 'getCode'");
    target.mTvSms = Utils.castView(view, R.id.tv_sms, "field 'mTvSms'", TextView.class);
    view2131297797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  public void unbind() {
    BankInfoActivity target = this.target;
    // Once target is cleared, a repeated unbind throws rather than touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvBankType = null;
    target.mEtBankId = null;
    target.mEtPhone = null;
    target.mTvAddBank = null;
    target.mEtSms = null;
    target.mTvSms = null;

    view2131297555.setOnClickListener(null);
    view2131297555 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131297797.setOnClickListener(null);
    view2131297797 = null;

    super.unbind();
  }
}
