/*
 * Binds the photo and video switches into PhotoVideoActivity by view id. unbind nulls both fields
 * and then lets the parent binding clear its views.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PhotoVideoActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PhotoVideoActivity target;

  @UiThread
  public PhotoVideoActivity_ViewBinding(PhotoVideoActivity target) {
    // The decor view of the activity's window is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoVideoActivity_ViewBinding(PhotoVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is absent from the layout or the view is not a Switch.
    target.mSwPhoto = Utils.findRequiredViewAsType(source, R.id.sw_photo, "field 'mSwPhoto'", Switch.class);
    target.mSwVideo = Utils.findRequiredViewAsType(source, R.id.sw_video, "field 'mSwVideo'", Switch.class);
  }

  @Override
  public void unbind() {
    PhotoVideoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwPhoto = null;
    target.mSwVideo = null;

    super.unbind();
  }
}
