/*
 * Connects an InsertSubtitlesActivity's view fields and click handlers to views found under a root
 * view, and undoes that on unbind. The constructor first lets the parent binding run, then looks
 * up each required view by id, stores it in the activity's field, and attaches click listeners
 * that forward to insert, next, recall and sure. The View fields here hold the clickable views
 * only so unbind can detach their listeners. unbind works once: it clears the activity's fields,
 * then the listeners, then calls the parent's unbind.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.FullScreenVideoView;

public class InsertSubtitlesActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which marks this binding as already cleared.
   */
  private InsertSubtitlesActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view also goes into the activity's
   * tvInsert field.
   */
  private View tvInsertView;

  private View tvNextView;

  private View tvRecallView;

  private View tvSureView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public InsertSubtitlesActivity_ViewBinding(InsertSubtitlesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsertSubtitlesActivity_ViewBinding(final InsertSubtitlesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", FullScreenVideoView.class);
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pb_duration, "field 'pbDuration'", ProgressBar.class);
    // The description string ends up in the error message if no view with this id exists in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_insert, "field 'tvInsert' and method 'insert'");
    target.tvInsert = Utils.castView(view, R.id.tv_insert, "field 'tvInsert'", TextView.class);
    tvInsertView = view;
    // A debouncing listener drops a second click that arrives before the first has finished being
    // handled, so a fast double tap runs insert only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insert();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    // The activity has no field for tv_recall, so only the method is bound and only the listener
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.tv_recall, "method 'recall'");
    tvRecallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recall();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    InsertSubtitlesActivity target = this.target;
    // A second unbind call fails here rather than dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNav = null;
    target.videoView = null;
    target.pbDuration = null;
    target.tvInsert = null;
    target.llBottom = null;
    target.tvSubtitle = null;
    target.tvNext = null;
    target.llOperate = null;

    // Removing listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvInsertView.setOnClickListener(null);
    tvInsertView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvRecallView.setOnClickListener(null);
    tvRecallView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    // The parent is unbound last, after this class has released its own references.
    super.unbind();
  }
}
