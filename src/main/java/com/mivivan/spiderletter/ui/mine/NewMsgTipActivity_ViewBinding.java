/*
 * Binds the three notification switches of NewMsgTipActivity by view id and clears them again in
 * unbind before the parent binding releases its own views.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class NewMsgTipActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private NewMsgTipActivity target;

  @UiThread
  public NewMsgTipActivity_ViewBinding(NewMsgTipActivity target) {
    // The window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMsgTipActivity_ViewBinding(NewMsgTipActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a Switch.
    target.mSwNewMsg = Utils.findRequiredViewAsType(source, R.id.sw_new_msg, "field 'mSwNewMsg'", Switch.class);
    target.mSwVoice = Utils.findRequiredViewAsType(source, R.id.sw_voice, "field 'mSwVoice'", Switch.class);
    target.mSwShowDetail = Utils.findRequiredViewAsType(source, R.id.sw_show_detail, "field 'mSwShowDetail'", Switch.class);
  }

  @Override
  public void unbind() {
    NewMsgTipActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwNewMsg = null;
    target.mSwVoice = null;
    target.mSwShowDetail = null;

    super.unbind();
  }
}
