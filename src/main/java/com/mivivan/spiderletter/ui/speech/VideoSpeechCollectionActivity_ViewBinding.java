/*
 * Binds the collection screen's management button. One lookup fills the tvManagement field and
 * attaches the click handler that calls management(). unbind() reverses this, then lets the
 * superclass release the bindings it made.
 */
package com.mivivan.spiderletter.ui.speech;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class VideoSpeechCollectionActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {

  private VideoSpeechCollectionActivity target;

  private View tvManagementView;

  public VideoSpeechCollectionActivity_ViewBinding(VideoSpeechCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSpeechCollectionActivity_ViewBinding(final VideoSpeechCollectionActivity target,
                                                   View source) {
    // The superclass binds first here, and in unbind() it is released last.
    super(target, source);

    this.target = target;

    View view;
    // castView throws if the tv_management view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'management'");
    target.tvManagement = Utils.castView(view, R.id.tv_management, "field 'tvManagement'", TextView.class);
    tvManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.management();
      }
    });
  }

  @Override
  public void unbind() {
    VideoSpeechCollectionActivity target = this.target;
    // A second unbind throws here rather than reaching the nulled listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManagement = null;

    tvManagementView.setOnClickListener(null);
    tvManagementView = null;

    super.unbind();
  }
}
