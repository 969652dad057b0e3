/*
 * Binds the friend-request detail screen's views to fields of PendingHandleFriendActivity and
 * routes clicks on three views to its updateRemark, passVerify and reject methods. The constructor
 * looks each view up by id under a root view and fails if one is missing or has the wrong type.
 * The binding keeps the target and the three clicked views so that unbind can detach their
 * listeners and clear every field. unbind may be called only once, since a second call throws.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PendingHandleFriendActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PendingHandleFriendActivity target;

  private View view2131297852;

  private View view2131296400;

  private View view2131297755;

  /**
   * Uses the activity's window decor view as the root, so the content view must already be set
   * when this constructor runs.
   */
  public PendingHandleFriendActivity_ViewBinding(PendingHandleFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PendingHandleFriendActivity_ViewBinding(final PendingHandleFriendActivity target,
      View source) {
    // The parent binds the views shared by return-style screens before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvLeaveMessage = Utils.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_personal_signature, "field 'tvPersonalSignature'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_remark, "method 'updateRemark'");
    view2131297852 = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread re-enables it, so
    // a quick double tap calls updateRemark only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRemark();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pass_verify, "method 'passVerify'");
    view2131296400 = view;
    // Debounced like the remark view, so a double tap does not send passVerify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'reject'");
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
  }

  @Override
  public void unbind() {
    PendingHandleFriendActivity target = this.target;
    // The first call clears target, so a second unbind throws here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tvLeaveMessage = null;
    target.tvTelephone = null;
    target.tvArea = null;
    target.tvPersonalSignature = null;
    target.tvSource = null;

    // The anonymous listeners hold the activity, so detaching them stops the views from keeping it
    // reachable.
    view2131297852.setOnClickListener(null);
    view2131297852 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;

    // The parent releases its views last, after this class has cleared its own.
    super.unbind();
  }
}
