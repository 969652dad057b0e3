/*
 * Binds the recording setup screen's two labels and three click targets. tv_duration is both a
 * field and a click target, so it is found once, cast into the field, and kept for unbinding.
 * ll_preparation and tv_start are only click targets. unbind() nulls the fields, detaches every
 * listener, then lets the superclass release its part.
 */
package com.mivivan.spiderletter.ui.speech;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class VideoSpeechActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private VideoSpeechActivity target;

  /**
   * Kept apart from target.tvDuration because unbind() nulls the activity field before it detaches
   * this listener.
   */
  private View tvDurationView;
  private View llPreparation;
  private View tvStart;

  public VideoSpeechActivity_ViewBinding(VideoSpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSpeechActivity_ViewBinding(final VideoSpeechActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPreparation = Utils.findRequiredViewAsType(source, R.id.tv_preparation, "field 'tvPreparation'", TextView.class);
    View view;
    // One lookup serves both the tvDuration field and the duration() handler. castView throws if
    // the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration' and method 'duration'");
    target.tvDuration = Utils.castView(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    tvDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.duration();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_preparation, "method 'preparation'");
    llPreparation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preparation();
      }
    });
    // The start button only launches the recording screen through target.start(); no field holds
    // it.
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'start'");
    tvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    VideoSpeechActivity target = this.target;
    // This guard makes a second unbind fail at once, instead of calling methods on listeners
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPreparation = null;
    target.tvDuration = null;

    tvDurationView.setOnClickListener(null);
    tvDurationView = null;
    llPreparation.setOnClickListener(null);
    llPreparation = null;
    tvStart.setOnClickListener(null);
    tvStart = null;

    super.unbind();
  }
}
