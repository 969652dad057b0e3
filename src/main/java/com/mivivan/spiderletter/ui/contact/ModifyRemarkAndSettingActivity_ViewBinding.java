/*
 * Connects ModifyRemarkAndSettingActivity's annotated fields and click handlers to views under a
 * root view, and undoes that on unbind. The constructor lets the base binding go first. It then
 * looks up six views by id and casts them into the activity's fields. Next it finds five clickable
 * views and gives each a debouncing listener that calls one activity method. Those five views are
 * kept in fields here so unbind can detach their listeners. unbind works once: it clears its
 * target reference first, then the fields and listeners, and finally the base binding.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ModifyRemarkAndSettingActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ModifyRemarkAndSettingActivity target;

  /**
   * Keeps the finish view so unbind can remove its click listener; the other four view fields play
   * the same role for the remaining handlers.
   */
  private View view2131297630;

  private View view2131297629;

  private View view2131297324;

  private View view2131297326;

  private View view2131297325;

  public ModifyRemarkAndSettingActivity_ViewBinding(ModifyRemarkAndSettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyRemarkAndSettingActivity_ViewBinding(final ModifyRemarkAndSettingActivity target,
      View source) {
    // The base binding runs before this class touches the target.
    super(target, source);

    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.etRemarkName = Utils.findRequiredViewAsType(source, R.id.et_remark_name, "field 'etRemarkName'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvVerifyMessage = Utils.findRequiredViewAsType(source, R.id.tv_verify_message, "field 'tvVerifyMessage'", TextView.class);
    target.ivNotLetSee = Utils.findRequiredViewAsType(source, R.id.iv_not_let_see, "field 'ivNotLetSee'", ImageView.class);
    target.ivNotSee = Utils.findRequiredViewAsType(source, R.id.iv_not_see, "field 'ivNotSee'", ImageView.class);
    target.ivNotOpen = Utils.findRequiredViewAsType(source, R.id.iv_not_open, "field 'ivNotOpen'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'submit'");
    view2131297630 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // finish causes one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filling_in, "method 'fillingIn'");
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillingIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_let_see, "method 'notLetSee'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notLetSee();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_see, "method 'notSee'");
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notSee();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_open, "method 'notOpen'");
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notOpen();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyRemarkAndSettingActivity target = this.target;
    // A second call fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarkName = null;
    target.llRemark = null;
    target.tvVerifyMessage = null;
    target.ivNotLetSee = null;
    target.ivNotSee = null;
    target.ivNotOpen = null;

    // Each listener captures the activity, so detaching it stops the views from holding a
    // reference to the activity after unbind.
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
