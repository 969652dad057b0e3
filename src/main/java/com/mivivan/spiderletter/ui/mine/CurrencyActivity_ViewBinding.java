/*
 * Connects the three rows of CurrencyActivity to its txtSize, photoVideo and addType methods. No
 * view fields are bound, so only the three listener views are stored. The one-argument constructor
 * searches the activity's window decor view. unbind may run once: a second call throws, while the
 * first clears target, removes each listener and then lets the base class release its own
 * bindings.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class CurrencyActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private CurrencyActivity target;

  private View view7f090634;

  private View view7f0905c2;

  private View view7f090500;

  public CurrencyActivity_ViewBinding(CurrencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrencyActivity_ViewBinding(final CurrencyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_txt_size, "method 'txtSize'");
    view7f090634 = view;
    // The debouncing listener drops further taps until the main thread has run a reset it posts,
    // so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_video, "method 'photoVideo'");
    view7f0905c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_type, "method 'addType'");
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addType();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090634.setOnClickListener(null);
    view7f090634 = null;
    view7f0905c2.setOnClickListener(null);
    view7f0905c2 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;

    super.unbind();
  }
}
