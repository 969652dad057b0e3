/*
 * Binds ChatActivity's views: the constructor looks up iv_info, iv_sign and ll_approval in the
 * source view, stores them in the activity's fields, and attaches debounced click listeners that
 * call info() and approval(). The clicked views are also kept here so that unbind can detach their
 * listeners. unbind may run once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.mivivan.spiderletter.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ChatActivity target;

  private View view7f0901bf;

  private View view7f090211;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Without an explicit source, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'info'");
    target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    view7f0901bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_approval, "field 'llApproval' and method 'approval'");
    target.llApproval = Utils.castView(view, R.id.ll_approval, "field 'llApproval'", LinearLayout.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approval();
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInfo = null;
    target.ivSign = null;
    target.llApproval = null;

    // Listeners are removed from the kept views, so those views no longer reach the activity.
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;

    super.unbind();
  }
}
