/*
 * Connects BankListActivity's four view fields to the layout. The confirm, add and unbind views
 * get debounced click listeners that call relieve, add and relieveBank, while the bottom bar is
 * only looked up. The three clickable views are kept in fields so unbind can remove their
 * listeners after nulling the activity's fields. A second unbind throws because the first one
 * clears the target reference.
 */
package com.mivivan.spiderletter.ui.bank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class BankListActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private BankListActivity target;

  private View view2131297757;

  private View view2131297534;

  private View view2131297758;

  public BankListActivity_ViewBinding(BankListActivity target) {
    // Binds from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If this view is missing from the layout, the lookup throws with a message naming both the
    // field and the method that expected it.
    view = Utils.findRequiredView(source, R.id.tv_relieve, "field 'mTvRelieve' and method 'relieve'");
    target.mTvRelieve = Utils.castView(view, R.id.tv_relieve, "field 'mTvRelieve'", TextView.class);
    view2131297757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relieve();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "field 'mTvAddBank' and method 'add'");
    target.mTvAddBank = Utils.castView(view, R.id.tv_add_bank, "field 'mTvAddBank'", TextView.class);
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relieve_bank, "field 'mTvRelieveBank' and method 'relieveBank'");
    target.mTvRelieveBank = Utils.castView(view, R.id.tv_relieve_bank, "field 'mTvRelieveBank'", TextView.class);
    view2131297758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relieveBank();
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelieve = null;
    target.mTvAddBank = null;
    target.mTvRelieveBank = null;
    target.mLlBottom = null;

    view2131297757.setOnClickListener(null);
    view2131297757 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131297758.setOnClickListener(null);
    view2131297758 = null;

    // The base binding is released after this class's views, the reverse of the constructor, where
    // super ran first.
    super.unbind();
  }
}
