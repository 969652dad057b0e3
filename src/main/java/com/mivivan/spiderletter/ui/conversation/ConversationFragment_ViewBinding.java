/*
 * Connects the iv_search view of a ConversationFragment to its search method through a debouncing
 * click listener, so rapid repeat taps are dropped. unbind removes that listener and clears both
 * references. It works only once, because a second call finds target already null and throws.
 */
package com.mivivan.spiderletter.ui.conversation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  private View ivSearch;

  public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_search view; the description string is used in that error
    // message.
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivSearch.setOnClickListener(null);
    ivSearch = null;
  }
}
