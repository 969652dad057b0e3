/*
 * Sends clicks on the fragment's apply button to FamousExpertsFragment.apply and removes that
 * listener on unbind, after which the parent binding releases its own views. The only constructor
 * takes an explicit root view to search for tv_apply.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment_ViewBinding;

public class FamousExpertsFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  private FamousExpertsFragment target;

  private View applyView;

  public FamousExpertsFragment_ViewBinding(final FamousExpertsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'apply'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener stops the view from holding a listener that references the fragment.
    applyView.setOnClickListener(null);
    applyView = null;

    super.unbind();
  }
}
