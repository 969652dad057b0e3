/*
 * Connects WalletActivity's layout views to its fields and routes taps on nine views to its single
 * onClick method, using ButterKnife's helpers. The constructor looks up each required view by id,
 * casts it into the matching activity field and installs a DebouncingOnClickListener. It keeps its
 * own reference to each clickable view so unbind can detach the listeners later. Unbind clears the
 * activity fields and listeners, then lets the base binding release its views, and it may run only
 * once.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Held until unbind and set to null there; a second unbind detects that null and fails.
   */
  private WalletActivity target;

  /**
   * Views whose listeners unbind must remove; iv_more has no field on the activity, so moreClick
   * is the only reference to it here.
   */
  private View changeBookClick;
  private View rechargeClick;
  private View withdrawalClick;
  private View bankClick;
  private View transferClick;
  private View groupRedClick;
  private View phoneRechargeClick;
  private View myGiftClick;
  private View moreClick;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    // The base binding is set up first, so the base activity's own views are bound before these.
    super(target, source);

    this.target = target;

    // The balance label gets only a field, no listener; findRequiredView throws when the id is
    // absent from the layout, and the description string names the field in that error.
    target.mTvMyChange = Utils.findRequiredViewAsType(source, R.id.tv_my_change, "field 'mTvMyChange'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_book, "field 'mTvChangeBook' and method 'onClick'");
    target.mTvChangeBook = Utils.castView(view, R.id.tv_change_book, "field 'mTvChangeBook'", TextView.class);
    changeBookClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then hands the view to onClick, which switches on its id; every listener here forwards to
    // that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    rechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'mTvWithdrawal' and method 'onClick'");
    target.mTvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'mTvWithdrawal'", TextView.class);
    withdrawalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rc_bank, "field 'mRcBank' and method 'onClick'");
    target.mRcBank = Utils.castView(view, R.id.rc_bank, "field 'mRcBank'", RCRelativeLayout.class);
    bankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_transfer_accounts, "field 'mFlTransferAccounts' and method 'onClick'");
    target.mFlTransferAccounts = Utils.castView(view, R.id.fl_transfer_accounts, "field 'mFlTransferAccounts'", FrameLayout.class);
    transferClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_group_red_package, "field 'mFlGroupRedPackage' and method 'onClick'");
    target.mFlGroupRedPackage = Utils.castView(view, R.id.fl_group_red_package, "field 'mFlGroupRedPackage'", FrameLayout.class);
    groupRedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone_recharge, "field 'mFlPhoneRecharge' and method 'onClick'");
    target.mFlPhoneRecharge = Utils.castView(view, R.id.fl_phone_recharge, "field 'mFlPhoneRecharge'", FrameLayout.class);
    phoneRechargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_gift, "field 'mTvMyGift' and method 'onClick'");
    target.mTvMyGift = Utils.castView(view, R.id.tv_my_gift, "field 'mTvMyGift'", TextView.class);
    myGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more icon is looked up only for its click, so the description names just the method
    // because there is no field to fill.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    moreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps later code in the activity from reaching views that are being
    // released.
    target.mTvMyChange = null;
    target.mTvChangeBook = null;
    target.mTvRecharge = null;
    target.mTvWithdrawal = null;
    target.mRcBank = null;
    target.mFlTransferAccounts = null;
    target.mFlGroupRedPackage = null;
    target.mFlPhoneRecharge = null;
    target.mTvMyGift = null;

    // Removing each listener drops the view's path back to the activity through the listener.
    changeBookClick.setOnClickListener(null);
    changeBookClick = null;
    rechargeClick.setOnClickListener(null);
    rechargeClick = null;
    withdrawalClick.setOnClickListener(null);
    withdrawalClick = null;
    bankClick.setOnClickListener(null);
    bankClick = null;
    transferClick.setOnClickListener(null);
    transferClick = null;
    groupRedClick.setOnClickListener(null);
    groupRedClick = null;
    phoneRechargeClick.setOnClickListener(null);
    phoneRechargeClick = null;
    myGiftClick.setOnClickListener(null);
    myGiftClick = null;
    moreClick.setOnClickListener(null);
    moreClick = null;

    // The base class releases its views last, after this class has cleared its own.
    super.unbind();
  }
}
