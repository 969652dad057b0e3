/*
 * Binds the views of ChatInfoActivity's layout to its avatar, name, nickname, message switch and
 * encryption fields. It sends clicks on the encryption view to encryption() and clicks on the
 * clear view to clearHistory(). The base return-screen binding runs first through super, so its
 * views are bound before these. unbind() reverses everything: it nulls the fields, detaches both
 * click listeners, then lets the base binding release its own views.
 */
package com.mivivan.spiderletter.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ChatInfoActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ChatInfoActivity target;

  /**
   * Held only so unbind() can detach the click listener set below.
   */
  private View tvEncryptionView;

  /**
   * tv_clear has no field on the activity, so this reference is the only way unbind() can reach it
   * to remove its listener.
   */
  private View tvClearView;

  public ChatInfoActivity_ViewBinding(ChatInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.svMessage = Utils.findRequiredViewAsType(source, R.id.sv_message, "field 'svMessage'", Switch.class);
    // findRequiredView throws if the id is missing from the layout. The description names both the
    // field and the method, so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_encryption, "field 'tvEncryption' and method 'encryption'");
    target.tvEncryption = Utils.castView(view, R.id.tv_encryption, "field 'tvEncryption'", TextView.class);
    tvEncryptionView = view;
    // Butter Knife's debouncing listener ignores a repeat click that lands before the first one
    // has been handled, so a double tap does not call encryption() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.encryption();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'clearHistory'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    ChatInfoActivity target = this.target;
    // The target is nulled right after this check, so a second unbind() throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvNickname = null;
    target.svMessage = null;
    target.tvEncryption = null;

    tvEncryptionView.setOnClickListener(null);
    tvEncryptionView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;

    super.unbind();
  }
}
