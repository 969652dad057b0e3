/*
 * Puts the space screen's views into the activity's fields by id and attaches click handlers.
 * tv_focus calls focus(), and both tv_brief and iv_brief call brief(), so tapping the text or its
 * icon has the same effect. The clickable views are also kept in this object's own fields, because
 * unbind needs them to detach the listeners after the activity's fields have been nulled.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class SpiderShadowSpaceActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private SpiderShadowSpaceActivity target;

  private View tvFocusView;
  private View tvBriefView;
  private View ivBriefView;

  public SpiderShadowSpaceActivity_ViewBinding(SpiderShadowSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpiderShadowSpaceActivity_ViewBinding(final SpiderShadowSpaceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    // If the id is missing from the layout, the lookup fails with this description, which names
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'focus'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not send two
    // follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brief, "field 'tvBrief' and method 'brief'");
    target.tvBrief = Utils.castView(view, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    tvBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brief();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brief, "field 'ivBrief' and method 'brief'");
    target.ivBrief = Utils.castView(view, R.id.iv_brief, "field 'ivBrief'", ImageView.class);
    ivBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brief();
      }
    });
  }

  @Override
  public void unbind() {
    SpiderShadowSpaceActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvFansNum = null;
    target.tvFocusNum = null;
    target.tvFocus = null;
    target.tvBrief = null;
    target.ivBrief = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the released activity.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvBriefView.setOnClickListener(null);
    tvBriefView = null;
    ivBriefView.setOnClickListener(null);
    ivBriefView = null;

    super.unbind();
  }
}
