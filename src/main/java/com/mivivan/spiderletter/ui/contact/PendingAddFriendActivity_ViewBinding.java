/*
 * Binds the five display views of PendingAddFriendActivity and wires the update-remark and
 * add-contact views to its updateRemark and addContact methods. The clicked views are kept in
 * fields so unbind can detach their listeners. unbind clears the view fields, removes both
 * listeners and then calls the base unbind; a second call throws.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PendingAddFriendActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PendingAddFriendActivity target;

  private View updateRemarkView;

  private View addContactView;

  public PendingAddFriendActivity_ViewBinding(PendingAddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below refer to it.
   */
  public PendingAddFriendActivity_ViewBinding(final PendingAddFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent, so both clickable views must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_update_remark, "method 'updateRemark'");
    updateRemarkView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRemark();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_contact, "method 'addContact'");
    addContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addContact();
      }
    });
  }

  @Override
  public void unbind() {
    PendingAddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tvTelephone = null;
    target.tvArea = null;

    // Removing the listener drops the reference to the activity held by the anonymous listener.
    updateRemarkView.setOnClickListener(null);
    updateRemarkView = null;
    addContactView.setOnClickListener(null);
    addContactView = null;

    super.unbind();
  }
}
