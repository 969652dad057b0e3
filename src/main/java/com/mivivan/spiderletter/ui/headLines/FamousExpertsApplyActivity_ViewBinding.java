/*
 * Connects the application form's views to FamousExpertsApplyActivity fields, and sends clicks on
 * the submit text and on the category row to operate and type. The two clickable views are kept
 * here so unbind, which may run only once, can remove their listeners before the parent binding
 * releases its own.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class FamousExpertsApplyActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private FamousExpertsApplyActivity target;

  private View operateView;

  private View typeView;

  public FamousExpertsApplyActivity_ViewBinding(FamousExpertsApplyActivity target) {
    // The decor view is the root, so each id is looked up in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public FamousExpertsApplyActivity_ViewBinding(final FamousExpertsApplyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found once, then cast to TextView for the field and kept as operateView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mTvOperate' and method 'operate'");
    target.mTvOperate = Utils.castView(view, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mEtBlog = Utils.findRequiredViewAsType(source, R.id.et_blog, "field 'mEtBlog'", EditText.class);
    target.mEtProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'mEtProfile'", EditText.class);
    // The category row is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'type'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
  }

  @Override
  public void unbind() {
    FamousExpertsApplyActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOperate = null;
    target.mEtNickname = null;
    target.mEtName = null;
    target.mTvPhone = null;
    target.mTvType = null;
    target.mTvNum = null;
    target.mEtBlog = null;
    target.mEtProfile = null;

    // Removing the listeners stops the views from holding listeners that reference the activity.
    operateView.setOnClickListener(null);
    operateView = null;
    typeView.setOnClickListener(null);
    typeView = null;

    super.unbind();
  }
}
