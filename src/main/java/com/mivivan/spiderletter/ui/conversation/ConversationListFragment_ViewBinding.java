/*
 * Connects the iv_search view of a ConversationListFragment to its search method through a
 * debouncing click listener. The base binding built by super binds the inherited refresh views
 * first. unbind clears this class's listener and references, then hands off to the base unbind. It
 * works only once, because a second call finds target already null and throws.
 */
package com.mivivan.spiderletter.ui.conversation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment_ViewBinding;

public class ConversationListFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private ConversationListFragment target;

  private View ivSearch;

  public ConversationListFragment_ViewBinding(final ConversationListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    ivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivSearch.setOnClickListener(null);
    ivSearch = null;

    // The base views are released last, after this class has dropped its own references.
    super.unbind();
  }
}
