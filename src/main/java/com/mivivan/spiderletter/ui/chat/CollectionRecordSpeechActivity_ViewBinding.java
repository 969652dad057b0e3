/*
 * Binds the confirm view of CollectionRecordSpeechActivity's layout so that a click runs sure(),
 * on top of the base refresh-screen binding. unbind() detaches that listener and then releases the
 * base bindings.
 */
package com.mivivan.spiderletter.ui.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class CollectionRecordSpeechActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private CollectionRecordSpeechActivity target;

  private View tvSureView;

  public CollectionRecordSpeechActivity_ViewBinding(CollectionRecordSpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionRecordSpeechActivity_ViewBinding(final CollectionRecordSpeechActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if tv_sure is missing from the layout. The view is kept so unbind() can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    tvSureView = view;
    // The debounced listener ignores a quick repeat tap, so sure() does not send the same speech
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind(), which would otherwise reach the already-nulled tvSureView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;

    super.unbind();
  }
}
