/*
 * Attaches ClearChatActivity's five view fields and its select-all click to the views found by id
 * under a root view, and detaches them in unbind. The one-argument constructor searches the
 * activity's window decor view. Each lookup fails with an error naming the field if the layout
 * lacks the id. unbind may run once: a second call throws, while the first nulls each field and
 * clears the click listener, then lets the base class release its bindings.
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
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ClearChatActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ClearChatActivity target;

  private View view7f090254;

  public ClearChatActivity_ViewBinding(ClearChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClearChatActivity_ViewBinding(final ClearChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
    // ll_select_all serves both as the mLlSelectAll field and as the tap that calls selectAll.
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'mLlSelectAll' and method 'selectAll'");
    target.mLlSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'mLlSelectAll'", LinearLayout.class);
    view7f090254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.mTvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClearChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mIvSelectAll = null;
    target.mLlSelectAll = null;
    target.mTvRemove = null;
    target.mLlView = null;

    view7f090254.setOnClickListener(null);
    view7f090254 = null;

    super.unbind();
  }
}
