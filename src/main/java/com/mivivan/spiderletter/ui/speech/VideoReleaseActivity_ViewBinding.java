/*
 * Wires the video release screen to its layout. The constructor looks up the navigation bar, video
 * view and duration bar into the activity's fields, and attaches debounced click handlers that
 * call back() and save(). unbind() undoes this, and a second call fails.
 */
package com.mivivan.spiderletter.ui.speech;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.FullScreenVideoView;

public class VideoReleaseActivity_ViewBinding extends BaseReturnActivity_ViewBinding {

  private VideoReleaseActivity target;

  /**
   * Kept only so unbind() can detach these click listeners later.
   */
  private View tvCancel;
  private View tvSave;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups throw.
   */
  public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoReleaseActivity_ViewBinding(final VideoReleaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", FullScreenVideoView.class);
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pb_duration, "field 'pbDuration'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'back'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    VideoReleaseActivity target = this.target;
    // Clearing target first makes any repeated unbind stop here, before it touches views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNav = null;
    target.videoView = null;
    target.pbDuration = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvSave.setOnClickListener(null);
    tvSave = null;

    // The superclass releases its own bindings last, after this class's fields and listeners are
    // gone.
    super.unbind();
  }
}
