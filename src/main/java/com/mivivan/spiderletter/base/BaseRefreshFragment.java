/*
 * Base fragment for paged lists that exposes a SmartRefreshLayout and RecyclerView plus ready-made
 * refresh and load-more listeners. Both listeners call the subclass's requestData, which should
 * later call finishLoad.
 */
package com.mivivan.spiderletter.base;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.mivivan.spiderletter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseRefreshFragment<P extends IPresent> extends BaseFragment<P> {

  @BindView(R.id.srl_refresh) public SmartRefreshLayout srlRefresh;
  @BindView(R.id.rv_list) public RecyclerView recyclerView;

  protected int page;

  protected OnRefreshListener onRefreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
      // A pull to refresh restarts at page 1 and clears the no-more-data state so load-more works
      // again.
      page = 1;
      srlRefresh.setNoMoreData(false);
      requestData();
    }
  };
  protected OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
      // page is left unchanged here, so requestData sees the value from the last call unless
      // something else moves it.
      requestData();
    }
  };

  /**
   * Ends the loading dialog and both refresh and load-more indicators, whichever was running.
   */
  public void finishLoad() {
    closeLoadDialog();
    srlRefresh.finishRefresh();
    srlRefresh.finishLoadMore();
  }

  protected abstract void requestData();
}
