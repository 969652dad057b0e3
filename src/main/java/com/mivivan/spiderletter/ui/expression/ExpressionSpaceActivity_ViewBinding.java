/*
 * Butter Knife binding for the expression space screen. It fills the four header views by id after
 * the base binding has bound its own inherited fields. unbind clears them and then the base.
 */
package com.mivivan.spiderletter.ui.expression;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class ExpressionSpaceActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private ExpressionSpaceActivity target;

  @UiThread
  public ExpressionSpaceActivity_ViewBinding(ExpressionSpaceActivity target) {
    // With no explicit root, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressionSpaceActivity_ViewBinding(ExpressionSpaceActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before the header views.
    super(target, source);

    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpressionSpaceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvBrief = null;

    // The base fields are cleared after this class's own fields.
    super.unbind();
  }
}
