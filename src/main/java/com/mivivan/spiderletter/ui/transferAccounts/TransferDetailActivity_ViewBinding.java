/*
 * Binds TransferDetailActivity's status, text and time views to its fields and routes taps on the
 * finish button to the activity's back, after the base class binds its own views. unbind clears
 * every field set here, detaches the listener and then lets the base class clear its bindings; it
 * may be called only once per binding.
 */
package com.mivivan.spiderletter.ui.transferAccounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class TransferDetailActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private TransferDetailActivity target;

  private View tvFinishView;

  public TransferDetailActivity_ViewBinding(TransferDetailActivity target) {
    // The window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public TransferDetailActivity_ViewBinding(final TransferDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires a view of the given type to exist; the string names the field for the
    // failure message.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_time, "field 'mTvTransferTime'", TextView.class);
    target.mTvReturnedTime = Utils.findRequiredViewAsType(source, R.id.tv_returned_time, "field 'mTvReturnedTime'", TextView.class);
    View view;
    // The finish view is kept as tvFinishView because unbind needs it to remove the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'back'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls back, which the activity overrides to finish itself.
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TransferDetailActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvContent = null;
    target.mTvMoney = null;
    target.mTvTip = null;
    target.mTvTransferTime = null;
    target.mTvReturnedTime = null;
    target.mTvFinish = null;

    // The listener is removed before the reference is dropped.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    super.unbind();
  }
}
