/*
 * Binds the three privacy switches into PrivacySettingsActivity by view id. unbind nulls them and
 * then lets the parent binding release its own views.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PrivacySettingsActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PrivacySettingsActivity target;

  @UiThread
  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
    // The window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a Switch, and the description
    // string names the field in the error.
    target.mSwPrivateTelephone = Utils.findRequiredViewAsType(source, R.id.sw_private_telephone, "field 'mSwPrivateTelephone'", Switch.class);
    target.mSwPrivateCard = Utils.findRequiredViewAsType(source, R.id.sw_private_card, "field 'mSwPrivateCard'", Switch.class);
    target.mSwPayVideo = Utils.findRequiredViewAsType(source, R.id.sw_pay_video, "field 'mSwPayVideo'", Switch.class);
  }

  @Override
  public void unbind() {
    PrivacySettingsActivity target = this.target;
    // A repeated unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwPrivateTelephone = null;
    target.mSwPrivateCard = null;
    target.mSwPayVideo = null;

    super.unbind();
  }
}
