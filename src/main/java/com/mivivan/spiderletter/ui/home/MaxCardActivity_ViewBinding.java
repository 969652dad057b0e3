/*
 * Connects MaxCardActivity's annotated view fields to the views in its layout and sends clicks on
 * the save view to save(View). unbind reverses this by clearing the fields, dropping the listener
 * and then releasing the base binding.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class MaxCardActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private MaxCardActivity target;

  private View tvSaveView;

  @UiThread
  public MaxCardActivity_ViewBinding(MaxCardActivity target) {
    // This constructor binds against the activity's decor view, so every id is looked up across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaxCardActivity_ViewBinding(final MaxCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    // The save view is both a field and a click target; it is also kept in tvSaveView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaxCardActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvAccount = null;
    target.ivQrCode = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    // The base class's bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
