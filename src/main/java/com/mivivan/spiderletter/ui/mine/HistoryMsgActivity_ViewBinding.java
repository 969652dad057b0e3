/*
 * Butter Knife binding for HistoryMsgActivity. The constructor finds each bound view in the given
 * root, assigns it to the activity's field and attaches debounced click listeners that call
 * selectAll and clear, and unbind reverses this. The one-argument constructor uses the window's
 * decor view as the root. The parent binding is built first and unbound last.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class HistoryMsgActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private HistoryMsgActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View selectAllViewRef;
  private View removeViewRef;

  public HistoryMsgActivity_ViewBinding(HistoryMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryMsgActivity_ViewBinding(final HistoryMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout and names the field and
    // method in its message, so a layout without these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'mLlSelectAll' and method 'selectAll'");
    target.mLlSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'mLlSelectAll'", LinearLayout.class);
    selectAllViewRef = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double tap
    // calls selectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mTvRemove' and method 'clear'");
    target.mTvRemove = Utils.castView(view, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    removeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clear();
      }
    });
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryMsgActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mIvSelectAll = null;
    target.mLlSelectAll = null;
    target.mTvRemove = null;
    target.mLlView = null;

    selectAllViewRef.setOnClickListener(null);
    selectAllViewRef = null;
    removeViewRef.setOnClickListener(null);
    removeViewRef = null;

    super.unbind();
  }
}
