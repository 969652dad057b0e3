/*
 * Binds AuditionQuotationActivity's seek bar, two labels and note field from a root view and
 * routes taps on delete and publish to the matching methods. unbind clears the fields, detaches
 * both listeners and then releases the parent's bindings. Calling unbind twice throws.
 */
package com.mivivan.spiderletter.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AuditionQuotationActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private AuditionQuotationActivity target;

  /**
   * The delete and publish views are held only so that unbind can remove their listeners.
   */
  private View tvDeleteView;

  private View btnPublishView;

  public AuditionQuotationActivity_ViewBinding(AuditionQuotationActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AuditionQuotationActivity_ViewBinding(AuditionQuotationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vsBar = Utils.findRequiredViewAsType(source, R.id.vs_bar, "field 'vsBar'", SeekBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // A required lookup fails with an error naming the method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'publish'");
    btnPublishView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before publish runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind() {
    AuditionQuotationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsBar = null;
    target.tvProgress = null;
    target.tvLength = null;
    target.etContent = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    super.unbind();
  }
}
