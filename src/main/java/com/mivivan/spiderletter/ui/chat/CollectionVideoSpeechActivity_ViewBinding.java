package com.mivivan.spiderletter.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

/**
 * Attaches the confirm button's debounced click to sure(). unbind() detaches it before the base
 * class clears its own bindings.
 */
public class CollectionVideoSpeechActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private CollectionVideoSpeechActivity target;

  private View tvSureView;

  public CollectionVideoSpeechActivity_ViewBinding(CollectionVideoSpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionVideoSpeechActivity_ViewBinding(final CollectionVideoSpeechActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
