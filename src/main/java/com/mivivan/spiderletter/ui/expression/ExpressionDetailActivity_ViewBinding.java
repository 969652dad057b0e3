/*
 * View binding for ExpressionDetailActivity. The constructor finds the required views, assigns
 * them to the activity's fields and attaches debounced click listeners. tv_status calls operate,
 * tv_price calls buy, tv_appreciation calls Appreciation and tv_space calls space. unbind nulls
 * every field, removes the four listeners and then unbinds the base class. A binding can be
 * unbound only once.
 */
package com.mivivan.spiderletter.ui.expression;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ExpressionDetailActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private ExpressionDetailActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View view7f090614;

  private View view7f0905cc;

  private View view7f09050c;

  private View view7f090609;

  @UiThread
  public ExpressionDetailActivity_ViewBinding(ExpressionDetailActivity target) {
    // The single-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressionDetailActivity_ViewBinding(ExpressionDetailActivity target, View source) {
    // Views of BaseReturnActivity are bound by the superclass before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or the view is not of the
    // expected type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The status view is both a field and the add/remove trigger, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'operate'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view7f090614 = view;
    // Debounced so that a fast double tap does not send a second add or remove request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    // The price view is both a field and the buy trigger.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'buy'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view7f0905cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    // The appreciation view is both a field and the trigger for Appreciation.
    view = Utils.findRequiredView(source, R.id.tv_appreciation, "field 'tvAppreciation' and method 'Appreciation'");
    target.tvAppreciation = Utils.castView(view, R.id.tv_appreciation, "field 'tvAppreciation'", TextView.class);
    view7f09050c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Appreciation();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
    // The space entry is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_space, "method 'space'");
    view7f090609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.space();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressionDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.tvAppreciation = null;
    target.tvCount = null;
    target.rvPeople = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the released activity.
    view7f090614.setOnClickListener(null);
    view7f090614 = null;
    view7f0905cc.setOnClickListener(null);
    view7f0905cc = null;
    view7f09050c.setOnClickListener(null);
    view7f09050c = null;
    view7f090609.setOnClickListener(null);
    view7f090609 = null;

    // The base binding is cleared after this class has cleared its own state.
    super.unbind();
  }
}
