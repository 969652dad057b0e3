/*
 * Butter Knife binding for the paged-list fragment. The constructor finds the required refresh
 * layout and list in the given view and stores them in the fragment, and unbind clears them.
 */
package com.mivivan.spiderletter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefreshFragment_ViewBinding implements Unbinder {

  private BaseRefreshFragment target;

  public BaseRefreshFragment_ViewBinding(BaseRefreshFragment target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'",
        SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseRefreshFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.recyclerView = null;
  }
}
