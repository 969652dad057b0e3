/*
 * Binds seven display fields of NearestPassFriendActivity and the update-remark click, then undoes
 * both on unbind. The constructor casts each view found by id into its field and attaches a
 * debouncing listener that calls updateRemark. unbind clears the target reference first, then the
 * fields and the listener, and finally the base binding, so it may run only once.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class NearestPassFriendActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private NearestPassFriendActivity target;

  /**
   * Keeps the update-remark view so unbind can remove its listener.
   */
  private View view2131297852;

  public NearestPassFriendActivity_ViewBinding(NearestPassFriendActivity target) {
    // Searches the activity's whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public NearestPassFriendActivity_ViewBinding(final NearestPassFriendActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Field and id names differ here: tvMobile is bound from tv_telephone, and tvAddress from
    // tv_area.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_update_remark, "method 'updateRemark'");
    view2131297852 = view;
    // Repeated quick taps are debounced, so one burst opens one input dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRemark();
      }
    });
  }

  @Override
  public void unbind() {
    NearestPassFriendActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.tvExplain = null;

    // Removing the listener releases its captured reference to the activity.
    view2131297852.setOnClickListener(null);
    view2131297852 = null;

    // The base binding unbinds last, after this class's own views are released.
    super.unbind();
  }
}
