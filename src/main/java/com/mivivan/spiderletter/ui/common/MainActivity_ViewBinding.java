/*
 * Connects MainActivity's layout to its fields: four tab labels that also take clicks, and three
 * badge views that only display. Each clickable view is also kept in a field here, so unbind can
 * null the activity's references and detach the listeners. After unbind, no listener points at the
 * activity.
 */
package com.mivivan.spiderletter.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

/**
 * MainActivity extends BaseActivity, which has no binding, so unbind makes no super call. The four
 * tabs all call switchTab with the tapped view.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is the guard against a second unbind.
   */
  private MainActivity target;

  /**
   * One per tab, held only so unbind can clear that tab's click listener.
   */
  private View viewTvTabHome;
  private View viewTvTabConversation;
  private View viewTvTabContact;
  private View viewTvTabMine;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'mTvTabHome' and method 'switchTab'");
    target.mTvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'mTvTabHome'", TextView.class);
    viewTvTabHome = view;
    // Taps that arrive before the debouncer re-enables are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself; switchTab picks the tab by comparing it by reference
        // against its tabs array.
        target.switchTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_conversation, "field 'mTvTabConversation' and method 'switchTab'");
    target.mTvTabConversation = Utils.castView(view, R.id.tv_tab_conversation, "field 'mTvTabConversation'", TextView.class);
    viewTvTabConversation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_contact, "field 'mTvTabContact' and method 'switchTab'");
    target.mTvTabContact = Utils.castView(view, R.id.tv_tab_contact, "field 'mTvTabContact'", TextView.class);
    viewTvTabContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "field 'mTvTabMine' and method 'switchTab'");
    target.mTvTabMine = Utils.castView(view, R.id.tv_tab_mine, "field 'mTvTabMine'", TextView.class);
    viewTvTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTab(p0);
      }
    });
    // Badges have no click handler, so they are looked up and cast in one step and never kept
    // here.
    target.mTvConversationNum = Utils.findRequiredViewAsType(source, R.id.tv_conversation_num, "field 'mTvConversationNum'", TextView.class);
    target.mTvContactDot = Utils.findRequiredViewAsType(source, R.id.tv_contact_dot, "field 'mTvContactDot'", TextView.class);
    target.mTvMineNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_num, "field 'mTvMineNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTabHome = null;
    target.mTvTabConversation = null;
    target.mTvTabContact = null;
    target.mTvTabMine = null;
    target.mTvConversationNum = null;
    target.mTvContactDot = null;
    target.mTvMineNum = null;

    // The views stay alive as long as the window does, so their listeners are removed to stop taps
    // from reaching switchTab after unbind.
    viewTvTabHome.setOnClickListener(null);
    viewTvTabHome = null;
    viewTvTabConversation.setOnClickListener(null);
    viewTvTabConversation = null;
    viewTvTabContact.setOnClickListener(null);
    viewTvTabContact = null;
    viewTvTabMine.setOnClickListener(null);
    viewTvTabMine = null;
  }
}
