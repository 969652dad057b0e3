/*
 * View binding for ExpressionMakePriceActivity. It only binds the price list to recyclerView.
 * unbind releases the target, nulls that field and then unbinds the base class; a second unbind
 * throws.
 */
package com.mivivan.spiderletter.ui.expression;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ExpressionMakePriceActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ExpressionMakePriceActivity target;

  @UiThread
  public ExpressionMakePriceActivity_ViewBinding(ExpressionMakePriceActivity target) {
    // The single-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressionMakePriceActivity_ViewBinding(ExpressionMakePriceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if rv_list is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressionMakePriceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
