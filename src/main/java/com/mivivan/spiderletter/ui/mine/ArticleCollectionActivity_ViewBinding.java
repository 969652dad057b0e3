/*
 * Binds the management label both as a field and as a click target that calls the activity's
 * management method. unbind removes the listener and clears both references, then lets the base
 * binding clear its own views.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class ArticleCollectionActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private ArticleCollectionActivity target;

  private View tvManagementView;

  public ArticleCollectionActivity_ViewBinding(ArticleCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleCollectionActivity_ViewBinding(final ArticleCollectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'management'");
    // castView throws if the view found is not a TextView.
    target.tvManagement = Utils.castView(view, R.id.tv_management, "field 'tvManagement'", TextView.class);
    tvManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.management();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManagement = null;

    // The listener is removed because the anonymous listener holds the activity.
    tvManagementView.setOnClickListener(null);
    tvManagementView = null;

    super.unbind();
  }
}
