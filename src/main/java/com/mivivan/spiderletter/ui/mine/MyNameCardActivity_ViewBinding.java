/*
 * Fills MyNameCardActivity's view fields and wires tv_operate to operate(): nine views are looked
 * up and cast to their declared types, and tv_operate is both stored in the activity and kept
 * locally so its listener can be removed later. unbind nulls every field in the activity, clears
 * that listener and then lets the base binding release its own views.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class MyNameCardActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private MyNameCardActivity target;

  private View viewTvOperate;

  public MyNameCardActivity_ViewBinding(MyNameCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNameCardActivity_ViewBinding(final MyNameCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change that swaps a TextView for another view type fails here rather than at first
    // use.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // tv_operate is found once and cast separately because the same view serves as both field and
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    viewTvOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
  }

  @Override
  public void unbind() {
    MyNameCardActivity target = this.target;
    // target doubles as the bound flag: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPost = null;
    target.tvCompany = null;
    target.tvDepart = null;
    target.tvTelephone = null;
    target.tvMobile = null;
    target.tvAccount = null;
    target.tvIntroduction = null;
    target.tvOperate = null;

    viewTvOperate.setOnClickListener(null);
    viewTvOperate = null;

    super.unbind();
  }
}
