/*
 * Butter Knife binding for the subtitle input screen. It finds the list and the Confirm button,
 * then wires clicks on Confirm and Add to the activity's confirm() and add() methods. The clicked
 * views are kept in fields so that unbind can detach their listeners.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class InputSubtitleActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private InputSubtitleActivity target;

  private View tvConfirmView;

  private View tvAddView;

  public InputSubtitleActivity_ViewBinding(InputSubtitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputSubtitleActivity_ViewBinding(InputSubtitleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The description names both the field and the method, so a missing tv_confirm is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from launching
    // the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // tv_add has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'add'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    InputSubtitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvConfirm = null;

    // Listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    super.unbind();
  }
}
