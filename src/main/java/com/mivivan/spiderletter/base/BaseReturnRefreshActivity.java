package com.mivivan.spiderletter.base;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.mivivan.spiderletter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseReturnRefreshActivity<P extends IPresent> extends BaseReturnActivity<P> {

  @BindView(R.id.srl_refresh) public SmartRefreshLayout srlRefresh;
  @BindView(R.id.rv_list) public RecyclerView recyclerView;

  /**
   * page is 0 until the first refresh sets it to 1.
   */
  protected int page;

  protected OnRefreshListener onRefreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
      // A refresh restarts at page 1 and reopens load-more after an earlier setNoMoreData(true).
      page = 1;
      srlRefresh.setNoMoreData(false);
      requestData();
    }
  };
  protected OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
      // page is advanced before the request, so the first load-more after a refresh asks for page
      // 2. This is the only place that advances it: the screens' showList must not add to it.
      page++;
      requestData();
    }
  };

  public void finishLoad() {
    closeLoadDialog();
    srlRefresh.finishRefresh();
    srlRefresh.finishLoadMore();
  }

  protected abstract void requestData();
}
