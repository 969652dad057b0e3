/*
 * ButterKnife binding for PublishSpiderLetterActivity: it finds the four bound views under a root
 * view, assigns them to the activity's fields, and wires debounced clicks on the confirm and
 * location labels to publish and location. unbind reverses all of this once.
 */
package com.mivivan.spiderletter.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PublishSpiderLetterActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PublishSpiderLetterActivity target;

  private View tvOperateView;

  private View tvLocationView;

  @UiThread
  public PublishSpiderLetterActivity_ViewBinding(PublishSpiderLetterActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSpiderLetterActivity_ViewBinding(final PublishSpiderLetterActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'publish'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    // A debouncing listener collapses rapid repeat taps, so publish is not started twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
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
    PublishSpiderLetterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;
    target.etContent = null;
    target.recyclerView = null;
    target.tvLocation = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;

    super.unbind();
  }
}
