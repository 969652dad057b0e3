/*
 * Binds RecentChatActivity's operate view and list to its fields and makes clicks on the operate
 * view call operate(). unbind clears both fields and the listener before the parent releases its
 * views, and throws if called a second time.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class RecentChatActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private RecentChatActivity target;

  private View view2131297717;

  public RecentChatActivity_ViewBinding(RecentChatActivity target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RecentChatActivity_ViewBinding(final RecentChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    view2131297717 = view;
    // Debouncing keeps a double tap from starting two group-creation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecentChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;
    target.recyclerView = null;

    // Clearing the listener drops the view's reference to the activity.
    view2131297717.setOnClickListener(null);
    view2131297717 = null;

    super.unbind();
  }
}
