/*
 * Binds PublishSpiderNewsActivity's text field, cover image and publish button from the source
 * view. Debounced clicks on the image go to picture, and clicks on the button go to confirm. Both
 * clickable views are kept so that unbind can remove their listeners. Unbind may run only once; it
 * clears the fields and listeners before the base binding unbinds.
 */
package com.mivivan.spiderletter.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PublishSpiderNewsActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PublishSpiderNewsActivity target;

  private View view2131296702;

  private View view2131297743;

  @UiThread
  public PublishSpiderNewsActivity_ViewBinding(PublishSpiderNewsActivity target) {
    // When only the activity is given, its decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSpiderNewsActivity_ViewBinding(final PublishSpiderNewsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Looked up once as a View because it backs both a field and a click method. The same instance
    // is then cast and stored.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImage' and method 'picture'");
    target.ivImage = Utils.castView(view, R.id.iv_img, "field 'ivImage'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picture();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'confirm'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131297743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    PublishSpiderNewsActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivImage = null;
    target.tvPublish = null;

    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131297743.setOnClickListener(null);
    view2131297743 = null;

    super.unbind();
  }
}
