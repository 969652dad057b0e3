/*
 * Binds the six views of the red envelope and gift totals screen into RedEnvelopeGiftActivity,
 * after the base refresh-activity binding has set up its own views, and clears them again in
 * unbind. No click handlers are attached, so only fields are bound and released.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class RedEnvelopeGiftActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private RedEnvelopeGiftActivity target;

  public RedEnvelopeGiftActivity_ViewBinding(RedEnvelopeGiftActivity target) {
    // Looks views up in the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopeGiftActivity_ViewBinding(RedEnvelopeGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalSendRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_total_send_red_envelope, "field 'tvTotalSendRedEnvelope'", TextView.class);
    target.tvTotalReceiveRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_total_receive_red_envelope, "field 'tvTotalReceiveRedEnvelope'", TextView.class);
    target.tvTotalSendGift = Utils.findRequiredViewAsType(source, R.id.tv_total_send_gift, "field 'tvTotalSendGift'", TextView.class);
    target.tvTotalReceiveGift = Utils.findRequiredViewAsType(source, R.id.tv_total_receive_gift, "field 'tvTotalReceiveGift'", TextView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeGiftActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTotalSendRedEnvelope = null;
    target.tvTotalReceiveRedEnvelope = null;
    target.tvTotalSendGift = null;
    target.tvTotalReceiveGift = null;

    // Base-class bindings are released after this class's own, the reverse of the order in the
    // constructor.
    super.unbind();
  }
}
