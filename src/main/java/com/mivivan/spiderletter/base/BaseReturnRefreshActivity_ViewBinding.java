/*
 * Butter Knife binding for the title-bar paged-list activity. The parent constructor binds the
 * title and back click first, then this one adds the refresh layout and list. unbind clears these
 * two fields before handing off to the parent.
 */
package com.mivivan.spiderletter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseReturnRefreshActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Kept apart from the parent's private field so each level can check and clear its own.
   */
  private BaseReturnRefreshActivity target;

  public BaseReturnRefreshActivity_ViewBinding(BaseReturnRefreshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseReturnRefreshActivity_ViewBinding(BaseReturnRefreshActivity target, View source) {
    // The parent binding runs first and fails fast if tv_title or iv_back is missing.
    super(target, source);

    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'",
        SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseReturnRefreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.recyclerView = null;

    // The parent's unbind runs last and clears the title and back click; a repeated call throws
    // above before getting here.
    super.unbind();
  }
}
