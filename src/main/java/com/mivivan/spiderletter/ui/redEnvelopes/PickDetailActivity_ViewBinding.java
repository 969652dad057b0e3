/*
 * Butter Knife binding that fills eight PickDetailActivity fields: an RCImageView, six TextViews
 * and a RecyclerView. Each is looked up by id and type-checked by findRequiredViewAsType. No click
 * listeners are attached, so unbind only nulls those fields before handing off to the base
 * binding. The base binding is built first in the constructor and released last in unbind.
 */
package com.mivivan.spiderletter.ui.redEnvelopes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PickDetailActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private PickDetailActivity target;

  public PickDetailActivity_ViewBinding(PickDetailActivity target) {
    // The lookup root is the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PickDetailActivity_ViewBinding(PickDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view that is not of the stated class, fails here at bind time rather than
    // at first use.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RCImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvMoney = null;
    target.mTvContent = null;
    target.mTvStatus = null;
    target.mTvNum = null;
    target.mTvTotal = null;
    target.mRvList = null;

    super.unbind();
  }
}
