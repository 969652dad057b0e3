/*
 * Binds OpenSpiderActivity's form fields and wires five clickable views to its handlers: tv_sure
 * to sure, ll_education to education, ll_occupation to occupation, ll_type to type and
 * ll_agreement to agreement. Each clickable view is also kept in a field of this class, because
 * the four ll_ rows have no field in the activity and unbind must reach them to remove their
 * listeners. unbind clears every activity field, detaches the five listeners and then releases the
 * base binding.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class OpenSpiderActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private OpenSpiderActivity target;

  private View tvSureView;

  private View llEducationView;

  private View llOccupationView;

  private View llTypeView;

  private View llAgreementView;

  @UiThread
  public OpenSpiderActivity_ViewBinding(OpenSpiderActivity target) {
    // This constructor binds against the activity's decor view, so ids are looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenSpiderActivity_ViewBinding(final OpenSpiderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_sure is both a field and a click target, so one lookup serves both; the description
    // string names both for ButterKnife's missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'sure'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one double tap cannot submit
    // the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    // Each required lookup fails with ButterKnife's error, naming the field, if the layout lacks
    // the id.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etBlog = Utils.findRequiredViewAsType(source, R.id.et_blog, "field 'etBlog'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // The education row has a method binding only, so llEducationView holds its single reference.
    view = Utils.findRequiredView(source, R.id.ll_education, "method 'education'");
    llEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.education();
      }
    });
    // The occupation, type and agreement rows follow the same pattern: a click handler only, with
    // the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_occupation, "method 'occupation'");
    llOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.occupation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'type'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'agreement'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
  }

  @Override
  public void unbind() {
    OpenSpiderActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.etNickname = null;
    target.etName = null;
    target.tvPhone = null;
    target.tvEducation = null;
    target.tvOccupation = null;
    target.tvType = null;
    target.etBlog = null;
    target.tvNumber = null;
    target.etProfile = null;
    target.tvAgreement = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    llEducationView.setOnClickListener(null);
    llEducationView = null;
    llOccupationView.setOnClickListener(null);
    llOccupationView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;

    // The base class's bindings are released after this class's fields and listeners.
    super.unbind();
  }
}
