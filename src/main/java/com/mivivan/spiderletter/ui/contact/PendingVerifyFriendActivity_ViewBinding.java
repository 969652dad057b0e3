/*
 * Connects PendingVerifyFriendActivity's seven view fields to views found by id under a root view,
 * and sends clicks on the update-remark view to updateRemark. A missing view or one of the wrong
 * type makes the constructor fail. unbind clears those fields and the listener, then lets the
 * parent release its own bindings; calling it twice throws.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PendingVerifyFriendActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PendingVerifyFriendActivity target;

  private View view2131297852;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public PendingVerifyFriendActivity_ViewBinding(PendingVerifyFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PendingVerifyFriendActivity_ViewBinding(final PendingVerifyFriendActivity target,
      View source) {
    // The parent's shared views are bound first.
    super(target, source);

    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The telephone and area views go into fields named tvMobile and tvAddress; the ids and field
    // names differ, so each pair must stay matched here.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_remark, "method 'updateRemark'");
    view2131297852 = view;
    // The debouncing listener lets a quick double tap open the remark dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRemark();
      }
    });
  }

  @Override
  public void unbind() {
    PendingVerifyFriendActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.tvExplain = null;

    // Removing the listener drops the view's reference back to the activity.
    view2131297852.setOnClickListener(null);
    view2131297852 = null;

    super.unbind();
  }
}
