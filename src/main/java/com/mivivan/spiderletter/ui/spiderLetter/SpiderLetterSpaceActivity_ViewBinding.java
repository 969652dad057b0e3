/*
 * Binds the space screen's four header views into the activity's fields and clears them again on
 * unbind, building on the parent binding that handles the shared base views.
 */
package com.mivivan.spiderletter.ui.spiderLetter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;
import com.mivivan.spiderletter.widget.SpaceHeadImageView;

public class SpiderLetterSpaceActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private SpiderLetterSpaceActivity target;

  /**
   * Uses the window's decor view as the root to search, so all four IDs must be somewhere in the
   * activity's content.
   */
  public SpiderLetterSpaceActivity_ViewBinding(SpiderLetterSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpiderLetterSpaceActivity_ViewBinding(SpiderLetterSpaceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing ID or a view of another type makes binding fail here,
    // with the quoted field name in the message.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", SpaceHeadImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SpiderLetterSpaceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTip = null;

    // The fields this class owns are nulled before the parent clears its own bindings.
    super.unbind();
  }
}
