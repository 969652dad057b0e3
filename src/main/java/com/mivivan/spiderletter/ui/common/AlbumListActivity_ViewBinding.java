/*
 * Wires AlbumListActivity's annotated views and click handler. The constructors look up rv_list
 * and tv_confirm in the given root view, fail if either is missing or of the wrong type, and route
 * taps on tv_confirm to confirm(). unbind reverses this and then lets the base class clear its own
 * bindings.
 */
package com.mivivan.spiderletter.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AlbumListActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private AlbumListActivity target;

  private View viewTvConfirm;

  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTvConfirm = null;

    // Clearing the listener stops the confirm view from holding the activity through its click
    // handler.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;

    super.unbind();
  }
}
