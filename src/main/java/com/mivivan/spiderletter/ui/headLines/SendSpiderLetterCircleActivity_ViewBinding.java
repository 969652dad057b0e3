/*
 * ButterKnife binding for SendSpiderLetterCircleActivity: the constructor looks up the five
 * annotated views, stores them in the activity's fields, and hooks tv_operate to publish() and
 * tv_location to location(). unbind reverses this in one go, clearing fields and detaching both
 * listeners.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SendSpiderLetterCircleActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SendSpiderLetterCircleActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvOperateView;
  private View tvLocationView;

  public SendSpiderLetterCircleActivity_ViewBinding(SendSpiderLetterCircleActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SendSpiderLetterCircleActivity_ViewBinding(final SendSpiderLetterCircleActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'publish'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on send starts one publish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'location'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    SendSpiderLetterCircleActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;
    target.etContent = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvLocation = null;

    // Removing listeners drops the anonymous classes that hold the activity.
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
