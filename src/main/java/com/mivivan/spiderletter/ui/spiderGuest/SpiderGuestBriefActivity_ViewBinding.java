/*
 * Connects SpiderGuestBriefActivity to its layout. The constructor finds tv_operate and et_content
 * under the source view, stores them on the activity and routes taps on tv_operate to operate().
 * unbind undoes this and can run only once.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SpiderGuestBriefActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private SpiderGuestBriefActivity target;

  private View operateClickView;

  public SpiderGuestBriefActivity_ViewBinding(SpiderGuestBriefActivity target) {
    // With no source given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SpiderGuestBriefActivity_ViewBinding(final SpiderGuestBriefActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    // Kept so unbind can later detach the click listener from this view.
    operateClickView = view;
    // The debouncing listener drops a tap that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    SpiderGuestBriefActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;
    target.etContent = null;

    operateClickView.setOnClickListener(null);
    operateClickView = null;

    super.unbind();
  }
}
