/*
 * Butter Knife binding for GroupAnnouncementActivity. It looks up the confirm button, the counter
 * text and the announcement field by id, and sends confirm-button clicks through a debouncing
 * listener to confirm(). unbind reverses this once and throws on a second call.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class GroupAnnouncementActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private GroupAnnouncementActivity target;

  private View confirmClickable;

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(GroupAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAnnouncementActivity_ViewBinding(final GroupAnnouncementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The confirm view is both a bound field and a click target, so it is found once, then cast
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etAnnouncement = Utils.findRequiredViewAsType(source, R.id.et_announcement, "field 'etAnnouncement'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvNumber = null;
    target.etAnnouncement = null;

    // Detaching the listener means the view no longer holds the activity after unbind.
    confirmClickable.setOnClickListener(null);
    confirmClickable = null;

    super.unbind();
  }
}
