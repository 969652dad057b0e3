/*
 * Butter Knife binding for ConfidentialPrivateLetterActivity. It binds only the conversation
 * RecyclerView; unbind clears that field and then the base binding's views.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ConfidentialPrivateLetterActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private ConfidentialPrivateLetterActivity target;

  /**
   * Looks up views under the decor view, so the layout must be set first.
   */
  public ConfidentialPrivateLetterActivity_ViewBinding(ConfidentialPrivateLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfidentialPrivateLetterActivity_ViewBinding(ConfidentialPrivateLetterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfidentialPrivateLetterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    // The base binding's views are cleared after this class's field.
    super.unbind();
  }
}
