/*
 * Looks up the video speech detail screen's views from a root view, stores them in the activity's
 * fields, and wires three clicks to the activity's praise, comment and pauseOrPlay methods. The
 * constructor does every lookup after the base binding has run. unbind reverses that work: it
 * nulls each field and detaches each listener, and it can succeed only once because it clears
 * target first.
 */
package com.mivivan.spiderletter.ui.speech;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.FullScreenVideoView;

public class VideoSpeechDetailActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as already cleared.
   */
  private VideoSpeechDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; rl_container has no
   * field on the activity, so this is its only reference.
   */
  private View tvPraiseView;
  private View tvCommentView;
  private View rlContainerView;

  public VideoSpeechDetailActivity_ViewBinding(VideoSpeechDetailActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public VideoSpeechDetailActivity_ViewBinding(final VideoSpeechDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", FullScreenVideoView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pb_duration, "field 'pbDuration'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'praise'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    tvPraiseView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables on the next
    // main-loop pass, so a quick double tap calls praise once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'comment'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'pauseOrPlay'");
    rlContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseOrPlay();
      }
    });
  }

  @Override
  public void unbind() {
    VideoSpeechDetailActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNav = null;
    target.tvProgress = null;
    target.tvDuration = null;
    target.videoView = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.pbDuration = null;
    target.tvPraise = null;
    target.tvComment = null;

    // Listeners are detached so the views stop referencing anonymous classes that capture the
    // activity.
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    rlContainerView.setOnClickListener(null);
    rlContainerView = null;

    // The base binding is cleared last, after this subclass's own fields and listeners.
    super.unbind();
  }
}
