/*
 * Binds the red-envelope screen's views into its fields and sends clicks on the top bar's right
 * and left buttons to right() and left(); unbind() reverses all of this once.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

public class PushRedGroupEnvelopesActivity_ViewBinding implements Unbinder {
  private PushRedGroupEnvelopesActivity target;

  /**
   * Kept so unbind() can detach the click listener set on this view.
   */
  private View rightButtonView;

  private View leftButtonView;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public PushRedGroupEnvelopesActivity_ViewBinding(PushRedGroupEnvelopesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushRedGroupEnvelopesActivity_ViewBinding(final PushRedGroupEnvelopesActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong view type, so the layout
    // must contain all of these views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'mTitle'", TextView.class);
    // The right button is looked up once and serves both as the mTvRight field and as the click
    // source for right().
    view = Utils.findRequiredView(source, R.id.top_bar_tv_right_btn, "field 'mTvRight' and method 'right'");
    target.mTvRight = Utils.castView(view, R.id.top_bar_tv_right_btn, "field 'mTvRight'", TextView.class);
    rightButtonView = view;
    // This debouncing listener works alongside the isFastDoubleClick check inside right(); it does
    // not replace it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'mEtMsg'", EditText.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_bar_iv_left_btn, "method 'left'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
  }

  @Override
  public void unbind() {
    PushRedGroupEnvelopesActivity target = this.target;
    // A second call throws, so unbind() may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvRight = null;
    target.mEtNum = null;
    target.mEtMoney = null;
    target.mEtMsg = null;
    target.mTvTotal = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // captures the activity.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
