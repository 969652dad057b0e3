/*
 * Binds the avatar, like-count and name views of QuotationRankActivity on top of the bindings the
 * base class makes. unbind clears all three and then lets the base class clear its own.
 */
package com.mivivan.spiderletter.ui.quotations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class QuotationRankActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private QuotationRankActivity target;

  public QuotationRankActivity_ViewBinding(QuotationRankActivity target) {
    // When no view is given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuotationRankActivity_ViewBinding(QuotationRankActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, so the layout
    // must contain all three views.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    QuotationRankActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvPraiseNum = null;
    target.tvName = null;

    super.unbind();
  }
}
