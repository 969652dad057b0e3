/*
 * Connects VideoRecordActivity's fields and click handlers to the views found under a root view.
 * Seven fields are filled, and a missing view makes the lookup fail. Five views get debounced
 * click listeners: the progress ring and the status text both call film(), and both back views
 * call back(). Each clickable view is also kept in its own field so unbind can remove its
 * listener. unbind nulls the activity's fields and these listeners, and a second call throws.
 */
package com.mivivan.spiderletter.ui.speech;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.widget.DurationProgress;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  private VideoRecordActivity target;

  private View view7f0901a5;

  private View view7f0900f5;

  private View view7f090614;

  private View view7f0901a0;

  private View view7f090511;

  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoRecordActivity_ViewBinding(final VideoRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, for fields that have no click handler.
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'changeCamera'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCamera();
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    // The ring and the status text share film(), so either one starts filming.
    view = Utils.findRequiredView(source, R.id.dp_duration, "field 'dpDuration' and method 'film'");
    target.dpDuration = Utils.castView(view, R.id.dp_duration, "field 'dpDuration'", DurationProgress.class);
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.film();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'film'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view7f090614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.film();
      }
    });
    // The two back views have no field on the activity; they are kept here only so unbind can
    // detach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view7f090511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VideoRecordActivity target = this.target;
    // A second unbind throws instead of failing on the fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNav = null;
    target.ivCamera = null;
    target.surfaceView = null;
    target.tvCountdownTime = null;
    target.rlProgress = null;
    target.dpDuration = null;
    target.tvStatus = null;

    // Each listener captures the activity, so removing it drops that reference from the view.
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f090614.setOnClickListener(null);
    view7f090614 = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f090511.setOnClickListener(null);
    view7f090511 = null;
  }
}
