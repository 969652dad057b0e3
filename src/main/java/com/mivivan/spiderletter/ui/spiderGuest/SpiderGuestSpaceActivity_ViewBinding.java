/*
 * Connects SpiderGuestSpaceActivity to its layout. The constructor finds eleven views under the
 * source and stores them on the activity. Six of them also get debouncing click listeners that
 * call more, management, focus, note or brief. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind clears the activity's fields and listeners, then the
 * parent binding's, and can run only once.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class SpiderGuestSpaceActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private SpiderGuestSpaceActivity target;

  /**
   * These view fields exist only so unbind can detach their listeners; the activity holds its own
   * references.
   */
  private View moreClickView;

  private View managementClickView;

  private View focusClickView;

  private View noteClickView;

  private View briefClickView;

  private View ivBriefClickView;

  public SpiderGuestSpaceActivity_ViewBinding(SpiderGuestSpaceActivity target) {
    // Without a source, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SpiderGuestSpaceActivity_ViewBinding(final SpiderGuestSpaceActivity target, View source) {
    // The parent binding gets the same target and source first.
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id.
    // findRequiredViewAsType below does the same for views without a click method.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'more'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreClickView = view;
    // The debouncing listener drops a tap that comes too soon after another, so a quick double tap
    // calls more() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // These five views have no click method, so each is found and cast in one step.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'management'");
    target.tvManagement = Utils.castView(view, R.id.tv_management, "field 'tvManagement'", TextView.class);
    managementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.management();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'focus'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    focusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'note'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    noteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.note();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brief, "field 'tvBrief' and method 'brief'");
    target.tvBrief = Utils.castView(view, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    briefClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brief();
      }
    });
    // tv_brief and iv_brief both call brief(), so tapping the text or the icon does the same
    // thing.
    view = Utils.findRequiredView(source, R.id.iv_brief, "field 'ivBrief' and method 'brief'");
    target.ivBrief = Utils.castView(view, R.id.iv_brief, "field 'ivBrief'", ImageView.class);
    ivBriefClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brief();
      }
    });
  }

  @Override
  public void unbind() {
    SpiderGuestSpaceActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvFansNum = null;
    target.tvFocusNum = null;
    target.tvManagement = null;
    target.tvFocus = null;
    target.tvNote = null;
    target.tvBrief = null;
    target.ivBrief = null;

    // Listeners are detached so the views no longer call into the activity once it is unbound.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    managementClickView.setOnClickListener(null);
    managementClickView = null;
    focusClickView.setOnClickListener(null);
    focusClickView = null;
    noteClickView.setOnClickListener(null);
    noteClickView = null;
    briefClickView.setOnClickListener(null);
    briefClickView = null;
    ivBriefClickView.setOnClickListener(null);
    ivBriefClickView = null;

    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
