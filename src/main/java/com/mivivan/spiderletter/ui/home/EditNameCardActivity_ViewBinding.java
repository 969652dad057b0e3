/*
 * Connects EditNameCardActivity's view fields and click methods to the layout's views, and undoes
 * that on unbind. The constructor looks up each view by id in source, which is the window's decor
 * view by default, then casts it to the field's type and stores it on the target. tv_sure and
 * tv_phone also get click listeners that call sure() and callPhone(). unbind nulls every field and
 * listener, then lets the base binding clear its own.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class EditNameCardActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private EditNameCardActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View tvSureView;

  private View tvPhoneView;

  public EditNameCardActivity_ViewBinding(EditNameCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNameCardActivity_ViewBinding(final EditNameCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout, so a wrong id fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'sure'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call sure() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etDepart = Utils.findRequiredViewAsType(source, R.id.et_depart, "field 'etDepart'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'callPhone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    target.tvSpiderAccount = Utils.findRequiredViewAsType(source, R.id.tv_spider_account, "field 'tvSpiderAccount'", TextView.class);
    target.etBrief = Utils.findRequiredViewAsType(source, R.id.et_brief, "field 'etBrief'", EditText.class);
  }

  @Override
  public void unbind() {
    EditNameCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.ivAvatar = null;
    target.etName = null;
    target.etPost = null;
    target.etCompany = null;
    target.etDepart = null;
    target.etMobile = null;
    target.tvPhone = null;
    target.tvSpiderAccount = null;
    target.etBrief = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;

    // Called last, so the base class clears its bindings after this subclass has cleared its own.
    super.unbind();
  }
}
