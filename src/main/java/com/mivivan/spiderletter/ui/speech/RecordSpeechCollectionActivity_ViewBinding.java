/*
 * Binds the management view of RecordSpeechCollectionActivity on top of the base class's bindings.
 * It finds the required view, stores it in tvManagement and sends debounced clicks to
 * management(). unbind clears the activity field and the listener and then lets the base class
 * release its own bindings.
 */
package com.mivivan.spiderletter.ui.speech;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class RecordSpeechCollectionActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private RecordSpeechCollectionActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View view7f09058d;

  public RecordSpeechCollectionActivity_ViewBinding(RecordSpeechCollectionActivity target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecordSpeechCollectionActivity_ViewBinding(final RecordSpeechCollectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'management'");
    target.tvManagement = Utils.castView(view, R.id.tv_management, "field 'tvManagement'", TextView.class);
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.management();
      }
    });
  }

  @Override
  public void unbind() {
    RecordSpeechCollectionActivity target = this.target;
    // A second unbind throws instead of touching the fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManagement = null;

    view7f09058d.setOnClickListener(null);
    view7f09058d = null;

    super.unbind();
  }
}
