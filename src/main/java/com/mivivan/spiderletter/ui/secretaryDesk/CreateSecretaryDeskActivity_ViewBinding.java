/*
 * Butter Knife binding for CreateSecretaryDeskActivity. It resolves the two edit fields and the
 * next button from the layout, and routes button clicks through a debouncing listener to next().
 * unbind clears the fields and detaches the listener; it throws if called a second time.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class CreateSecretaryDeskActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private CreateSecretaryDeskActivity target;

  private View nextClickable;

  @UiThread
  public CreateSecretaryDeskActivity_ViewBinding(CreateSecretaryDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSecretaryDeskActivity_ViewBinding(final CreateSecretaryDeskActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // Held only so unbind can remove the click listener.
    nextClickable = view;
    // Debounced, so a fast double tap does not launch CreateNoticeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    CreateSecretaryDeskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etExplain = null;
    target.btnNext = null;

    nextClickable.setOnClickListener(null);
    nextClickable = null;

    // The base class unbinds its views after this class clears its own.
    super.unbind();
  }
}
