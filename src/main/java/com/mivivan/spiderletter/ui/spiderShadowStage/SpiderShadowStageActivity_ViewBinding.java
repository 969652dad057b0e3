/*
 * Puts the stage screen's header and message-banner views into the activity's fields by id, and
 * makes the whole ll_message row call message() when tapped. Only that row gets a listener, so
 * only that row is also kept here as llMessageView, for unbind to detach it.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;
import com.mivivan.spiderletter.widget.SpaceHeadImageView;

public class SpiderShadowStageActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private SpiderShadowStageActivity target;

  private View llMessageView;

  public SpiderShadowStageActivity_ViewBinding(SpiderShadowStageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpiderShadowStageActivity_ViewBinding(final SpiderShadowStageActivity target, View source
      ) {
    super(target, source);

    this.target = target;

    View view;
    // If ll_message is absent, the lookup fails with this description, which names both the field
    // and the click method that rely on it.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'message'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not send two
    // read requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", SpaceHeadImageView.class);
    target.mIvAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'mIvAvatar1'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SpiderShadowStageActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMessage = null;
    target.ivAvatar = null;
    target.tvMessageNum = null;
    target.mIvBg = null;
    target.mIvAvatar1 = null;
    target.mTvName = null;
    target.mTvTip = null;

    // The listener is cleared before the reference is dropped, so the row stops calling into the
    // released activity.
    llMessageView.setOnClickListener(null);
    llMessageView = null;

    super.unbind();
  }
}
