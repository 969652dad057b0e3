/*
 * Binds ConfigActivity's address field and routes taps on tv_save to save(), on top of the
 * BaseReturnActivity bindings.
 */
package com.mivivan.spiderletter.ui.common;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ConfigActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ConfigActivity target;

  /**
   * Kept only so unbind can detach the click listener from the save button.
   */
  private View viewTvSave;

  public ConfigActivity_ViewBinding(ConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    viewTvSave = view;
    // The debouncing listener drops a tap that arrives before it re-enables, instead of calling
    // save a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAddress = null;

    // Detaching the listener stops a late tap from calling save on an activity whose fields are
    // already cleared.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    super.unbind();
  }
}
