/*
 * Binds UploadIdCardActivity's seven view fields and wires the front, back and submit views to
 * font(), photoBack() and submit() through debouncing click listeners. The single-argument
 * constructor uses the activity's decor view as the lookup root. Each clickable view is also kept
 * in a field of its own. unbind() nulls the activity's fields, removes those listeners, and only
 * then hands over to the base binding.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class UploadIdCardActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private UploadIdCardActivity target;

  /**
   * These three fields hold the front, back and submit views in that order, kept only so unbind()
   * can detach their listeners.
   */
  private View view2131296811;

  private View view2131296787;

  private View view2131297815;

  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadIdCardActivity_ViewBinding(final UploadIdCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvFont = Utils.findRequiredViewAsType(source, R.id.iv_font, "field 'mIvFont'", RCImageView.class);
    // Looked up once and reused for both the field cast and the listener; if the id is missing,
    // the required lookup throws with this description.
    view = Utils.findRequiredView(source, R.id.ll_font, "field 'mLlFont' and method 'font'");
    target.mLlFont = Utils.castView(view, R.id.ll_font, "field 'mLlFont'", LinearLayout.class);
    view2131296811 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // on top of the fast-click check inside font().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.font();
      }
    });
    target.mRelFont = Utils.findRequiredViewAsType(source, R.id.rel_font, "field 'mRelFont'", RelativeLayout.class);
    target.mIvPhotoBack = Utils.findRequiredViewAsType(source, R.id.iv_photo_back, "field 'mIvPhotoBack'", RCImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'photoBack'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoBack();
      }
    });
    target.mRelBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'mRelBack'", RelativeLayout.class);
    // submit() has no fast-click check of its own, so this debouncing listener is what filters
    // repeated taps on it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    UploadIdCardActivity target = this.target;
    // Calling unbind() twice throws here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFont = null;
    target.mLlFont = null;
    target.mRelFont = null;
    target.mIvPhotoBack = null;
    target.mLlBack = null;
    target.mRelBack = null;
    target.mTvSubmit = null;

    // Listeners are removed so these views no longer call back into the released activity.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131297815.setOnClickListener(null);
    view2131297815 = null;

    super.unbind();
  }
}
