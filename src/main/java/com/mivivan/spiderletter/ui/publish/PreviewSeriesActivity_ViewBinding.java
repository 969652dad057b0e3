/*
 * Binds PreviewSeriesActivity's video view and episode list from a root view. unbind clears both
 * before releasing the parent's bindings; there are no click handlers to attach or remove.
 */
package com.mivivan.spiderletter.ui.publish;

import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PreviewSeriesActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PreviewSeriesActivity target;

  public PreviewSeriesActivity_ViewBinding(PreviewSeriesActivity target) {
    // The window's decor view is used as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewSeriesActivity_ViewBinding(PreviewSeriesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreviewSeriesActivity target = this.target;
    // Throws on a second unbind because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvVideo = null;
    target.recyclerView = null;

    super.unbind();
  }
}
