/*
 * Butter Knife binding for PickRedEnvelopesActivity. After the base binding it fills four view
 * fields and attaches a debounced listener that calls done() when tv_finish is tapped. unbind
 * nulls the fields, detaches that listener and then releases the base binding. A second call
 * throws IllegalStateException because target is already cleared.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PickRedEnvelopesActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PickRedEnvelopesActivity target;

  private View finishView;

  public PickRedEnvelopesActivity_ViewBinding(PickRedEnvelopesActivity target) {
    // The one-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PickRedEnvelopesActivity_ViewBinding(final PickRedEnvelopesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RCImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    View view;
    // tv_finish backs no field, only the done() handler. It is fetched untyped and kept in
    // finishView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'done'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    PickRedEnvelopesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding cleared.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvFrom = null;
    target.mTvMoney = null;

    // The listener is removed before the reference is dropped.
    finishView.setOnClickListener(null);
    finishView = null;

    super.unbind();
  }
}
