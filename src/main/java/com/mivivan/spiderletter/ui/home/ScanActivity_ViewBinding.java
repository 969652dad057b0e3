/*
 * Butter Knife binding for ScanActivity. It binds the content EditText and attaches debounced
 * click listeners to the album and confirm views, which call album() and sure(). unbind detaches
 * both listeners and clears the field before the base binding is cleared.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ScanActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ScanActivity target;

  private View viewTvAlbum;
  private View viewTvSure;

  /**
   * Binds against the decor view, so the layout must already be set.
   */
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if et_content is missing or is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'album'");
    viewTvAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws rather than clearing already-null bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Detaching the listeners drops their references to the activity.
    viewTvAlbum.setOnClickListener(null);
    viewTvAlbum = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    super.unbind();
  }
}
