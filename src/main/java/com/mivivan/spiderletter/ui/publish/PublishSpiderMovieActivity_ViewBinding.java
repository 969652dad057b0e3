/*
 * Binds the views of PublishSpiderMovieActivity to its fields and routes their clicks to its
 * methods. The constructor finds each required view under the source view and casts it into the
 * matching activity field. It keeps each clickable view in a view field so that unbind can detach
 * its listener later. Clicks pass through DebouncingOnClickListener to picture, confirm and
 * addSeries. Unbind clears the fields and listeners and then defers to the base binding; it may
 * run only once per binding.
 */
package com.mivivan.spiderletter.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PublishSpiderMovieActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PublishSpiderMovieActivity target;

  private View view2131296702;

  private View view2131297743;

  private View view2131297533;

  @UiThread
  public PublishSpiderMovieActivity_ViewBinding(PublishSpiderMovieActivity target) {
    // Given only the activity, the binding uses the activity window's decor view as the root for
    // every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSpiderMovieActivity_ViewBinding(final PublishSpiderMovieActivity target,
      View source) {
    // The base binding runs first, so inherited views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // iv_img backs both a field and a click method, so it is found once as a plain View and then
    // cast. The same View is stored so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImage' and method 'picture'");
    target.ivImage = Utils.castView(view, R.id.iv_img, "field 'ivImage'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picture();
      }
    });
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'confirm'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131297743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // tv_add has a click handler but no field, so it is never cast and unbind does not clear it on
    // the target.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'addSeries'");
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSeries();
      }
    });
  }

  @Override
  public void unbind() {
    PublishSpiderMovieActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivImage = null;
    target.tvSeries = null;
    target.recyclerView = null;
    target.tvPublish = null;

    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131297743.setOnClickListener(null);
    view2131297743 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;

    super.unbind();
  }
}
