/*
 * Butter Knife binding for GroupRedActivity. The constructor builds the base binding first, then
 * finds the three text views and stores them in the activity's fields. It gives tv_equal and
 * tv_luck debounced listeners that call equal() and luck(). unbind undoes this in reverse,
 * clearing fields and listeners before the base unbind. It works only once.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class GroupRedActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private GroupRedActivity target;

  private View equalView;
  private View luckView;

  public GroupRedActivity_ViewBinding(GroupRedActivity target) {
    // Binds against the window's decor view, so the lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public GroupRedActivity_ViewBinding(final GroupRedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks tv_equal. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_equal, "field 'mTvEqual' and method 'equal'");
    target.mTvEqual = Utils.castView(view, R.id.tv_equal, "field 'mTvEqual'", TextView.class);
    // The view is kept only so that unbind can detach its listener.
    equalView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.equal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_luck, "field 'mTvLuck' and method 'luck'");
    target.mTvLuck = Utils.castView(view, R.id.tv_luck, "field 'mTvLuck'", TextView.class);
    luckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.luck();
      }
    });
    // tv_my_gift is bound as a field only and gets no click handler.
    target.mTvMyGift = Utils.findRequiredViewAsType(source, R.id.tv_my_gift, "field 'mTvMyGift'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupRedActivity target = this.target;
    // target doubles as the "still bound" flag. It is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEqual = null;
    target.mTvLuck = null;
    target.mTvMyGift = null;

    equalView.setOnClickListener(null);
    equalView = null;
    luckView.setOnClickListener(null);
    luckView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
