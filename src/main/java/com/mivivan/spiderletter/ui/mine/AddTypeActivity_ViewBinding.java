/*
 * Looks up the five switches of the add-type screen in the given view tree and assigns them to the
 * activity's fields, casting each to Switch. unbind clears them and then hands over to the base
 * binding. No click listeners are set here, because the activity attaches its own check listeners
 * in setData.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AddTypeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private AddTypeActivity target;

  public AddTypeActivity_ViewBinding(AddTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTypeActivity_ViewBinding(AddTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a Switch, and the message names
    // the field.
    target.mSwSpider = Utils.findRequiredViewAsType(source, R.id.sw_spider, "field 'mSwSpider'", Switch.class);
    target.mSwPhone = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'mSwPhone'", Switch.class);
    target.mSwGroup = Utils.findRequiredViewAsType(source, R.id.sw_group, "field 'mSwGroup'", Switch.class);
    target.mSwQrCode = Utils.findRequiredViewAsType(source, R.id.sw_qr_code, "field 'mSwQrCode'", Switch.class);
    target.mSwCard = Utils.findRequiredViewAsType(source, R.id.sw_card, "field 'mSwCard'", Switch.class);
  }

  @Override
  public void unbind() {
    AddTypeActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwSpider = null;
    target.mSwPhone = null;
    target.mSwGroup = null;
    target.mSwQrCode = null;
    target.mSwCard = null;

    super.unbind();
  }
}
