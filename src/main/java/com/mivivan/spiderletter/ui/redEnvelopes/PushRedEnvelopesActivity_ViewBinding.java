/*
 * Butter Knife binding for PushRedEnvelopesActivity. It implements Unbinder directly and has no
 * base binding. The constructor fills six view fields and attaches debounced listeners: the
 * top-bar right button calls right() and the top-bar left button calls left(). The right button is
 * both a field and a click target, while the left one is only a click target. unbind clears the
 * fields and both listeners, and works only once.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

public class PushRedEnvelopesActivity_ViewBinding implements Unbinder {
  private PushRedEnvelopesActivity target;

  private View rightBtnView;
  private View leftBtnView;

  public PushRedEnvelopesActivity_ViewBinding(PushRedEnvelopesActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushRedEnvelopesActivity_ViewBinding(final PushRedEnvelopesActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'mTitle'", TextView.class);
    // One lookup serves both the mTvRight field and the right() handler. castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.top_bar_tv_right_btn, "field 'mTvRight' and method 'right'");
    target.mTvRight = Utils.castView(view, R.id.top_bar_tv_right_btn, "field 'mTvRight'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'mEtMsg'", EditText.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // top_bar_iv_left_btn has no field, so the view is only kept in leftBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.top_bar_iv_left_btn, "method 'left'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
  }

  @Override
  public void unbind() {
    PushRedEnvelopesActivity target = this.target;
    // A second unbind fails here, because the first has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvRight = null;
    target.mEtMoney = null;
    target.mEtMsg = null;
    target.mTvTotal = null;
    target.mTvTip = null;

    // Both listeners are detached here. With no base binding there is no super.unbind to call.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
