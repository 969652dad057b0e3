/*
 * View binding for ApplyArtistActivity. The constructor finds each required view in the source
 * tree and stores it in the activity's fields. It also attaches debounced click listeners that
 * call submit for the submit view and education for the education row. unbind reverses this: it
 * nulls the activity's fields, detaches both listeners and then lets the base binding clear its
 * own views. unbind may run only once per binding.
 */
package com.mivivan.spiderletter.ui.expression;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ApplyArtistActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ApplyArtistActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners.
   */
  private View view7f090617;

  private View view7f090228;

  @UiThread
  public ApplyArtistActivity_ViewBinding(ApplyArtistActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyArtistActivity_ViewBinding(ApplyArtistActivity target, View source) {
    // The base binding handles the views declared by BaseReturnActivity before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.etSpecialty = Utils.findRequiredViewAsType(source, R.id.et_specialty, "field 'etSpecialty'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    // One lookup serves both the tvSubmit field and its click handler; the view is kept in
    // view7f090617 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090617 = view;
    // A DebouncingOnClickListener ignores a click that follows too closely on another, so a double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The education row has a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_education, "method 'education'");
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.education();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyArtistActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvNickname = null;
    target.tvEducation = null;
    target.etSpecialty = null;
    target.tvNumber = null;
    target.etProfile = null;
    target.tvSubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view7f090617.setOnClickListener(null);
    view7f090617 = null;
    view7f090228.setOnClickListener(null);
    view7f090228 = null;

    // The base class is unbound last, after this class has cleared its own state.
    super.unbind();
  }
}
