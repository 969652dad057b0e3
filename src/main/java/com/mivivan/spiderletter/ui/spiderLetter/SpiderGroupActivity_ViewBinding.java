/*
 * Binds SpiderGroupActivity's own views and click handlers on top of what the parent binding class
 * sets up, and undoes them in unbind. ButterKnife's findRequired calls throw when an id is
 * missing, and the quoted field text names the field in that error. Debounced listeners send taps
 * on tv_comment_num to message() and taps on tv_send to send().
 */
package com.mivivan.spiderletter.ui.spiderLetter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class SpiderGroupActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SpiderGroupActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View viewTvCommentNum;
  private View viewTvSend;

  @UiThread
  public SpiderGroupActivity_ViewBinding(SpiderGroupActivity target) {
    // Uses the activity window's decor view as the root that every view id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpiderGroupActivity_ViewBinding(final SpiderGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // tv_comment_num is both a field and a click target, so it is found once as a View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum' and method 'message'");
    target.tvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    viewTvCommentNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // tv_send gets no field on the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'send'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    SpiderGroupActivity target = this.target;
    // Calling unbind twice throws, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.etComment = null;

    viewTvCommentNum.setOnClickListener(null);
    viewTvCommentNum = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;

    // The parent's bindings are cleared last, after this class has cleared its own.
    super.unbind();
  }
}
