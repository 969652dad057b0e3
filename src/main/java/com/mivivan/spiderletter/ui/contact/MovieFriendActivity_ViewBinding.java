/*
 * Binds MovieFriendActivity's minus icon and confirm text, which act both as fields and as click
 * targets, and releases them on unbind. Each view is looked up once, cast into its field and given
 * a debouncing listener that calls reduce or affirm. The views are also kept here so unbind can
 * detach their listeners before the base binding unbinds.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class MovieFriendActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private MovieFriendActivity target;

  private View view2131296728;

  private View view2131297538;

  public MovieFriendActivity_ViewBinding(MovieFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovieFriendActivity_ViewBinding(final MovieFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both for the
    // error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'reduce'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'affirm'");
    target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", TextView.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affirm();
      }
    });
  }

  @Override
  public void unbind() {
    MovieFriendActivity target = this.target;
    // Clearing target first means any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReduce = null;
    target.tvAffirm = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;

    super.unbind();
  }
}
