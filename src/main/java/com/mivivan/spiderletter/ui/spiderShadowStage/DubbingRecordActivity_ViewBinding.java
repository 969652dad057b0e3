/*
 * Butter Knife binding for the recording screen. It resolves the five annotated views from a root
 * view and assigns them to the activity's fields, and unbind releases them again. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.CircleWaveView;

public class DubbingRecordActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private DubbingRecordActivity target;

  public DubbingRecordActivity_ViewBinding(DubbingRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DubbingRecordActivity_ViewBinding(DubbingRecordActivity target, View source) {
    // The parent binding runs first so that the base activity's own views are bound before these.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails here, naming the field in the
    // error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.wvEffect = Utils.findRequiredViewAsType(source, R.id.wv_effect, "field 'wvEffect'", CircleWaveView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivTranscribe = Utils.findRequiredViewAsType(source, R.id.iv_transcribe, "field 'ivTranscribe'", ImageView.class);
  }

  @Override
  public void unbind() {
    DubbingRecordActivity target = this.target;
    // A second unbind is rejected, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.wvEffect = null;
    target.tvSecond = null;
    target.llBottom = null;
    target.ivTranscribe = null;

    // Fields of this class are cleared before delegating to the parent, the reverse of the order
    // used when binding.
    super.unbind();
  }
}
