/*
 * Connects MontageSpiderShadowActivity's three view fields and five click handlers to views found
 * under a root view, and releases them on unbind. The constructor runs the parent binding first,
 * then assigns rlNav, videoView and pbDuration. It then attaches listeners on tv_shear,
 * tv_beautify, tv_dubbing, tv_underscore and tv_next, each calling the activity method of the same
 * name. The View fields keep those five views so unbind can detach their listeners. unbind can run
 * only once.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.FullScreenVideoView;

public class MontageSpiderShadowActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private MontageSpiderShadowActivity target;

  /**
   * Clickable views are kept here because the activity has no fields for them, yet unbind still
   * needs them to remove listeners.
   */
  private View tvShearView;

  private View tvBeautifyView;

  private View tvDubbingView;

  private View tvUnderscoreView;

  private View tvNextView;

  public MontageSpiderShadowActivity_ViewBinding(MontageSpiderShadowActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MontageSpiderShadowActivity_ViewBinding(final MontageSpiderShadowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", FullScreenVideoView.class);
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pb_duration, "field 'pbDuration'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_shear, "method 'shear'");
    tvShearView = view;
    // The debouncing listener ignores a repeat click that arrives while the previous one is still
    // being handled, so one tap opens the trim screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beautify, "method 'beautify'");
    tvBeautifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beautify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dubbing, "method 'dubbing'");
    tvDubbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dubbing();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_underscore, "method 'underscore'");
    tvUnderscoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.underscore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    MontageSpiderShadowActivity target = this.target;
    // Throws on a second call instead of hitting the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNav = null;
    target.videoView = null;
    target.pbDuration = null;

    // Clearing each listener releases the anonymous class that holds the activity.
    tvShearView.setOnClickListener(null);
    tvShearView = null;
    tvBeautifyView.setOnClickListener(null);
    tvBeautifyView = null;
    tvDubbingView.setOnClickListener(null);
    tvDubbingView = null;
    tvUnderscoreView.setOnClickListener(null);
    tvUnderscoreView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // The parent's bindings are released last, after this class's own references.
    super.unbind();
  }
}
