/*
 * Shows two visitor lists from one presenter: requestData asks for type 0 and type 1, and showList
 * routes each result to its adapter by type. Paging is off, so every refresh replaces both lists
 * whole.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.VisitorModel;
import com.mivivan.spiderletter.ui.adapter.MyVisitorAdapter;
import com.mivivan.spiderletter.ui.mine.present.MyVisitorPresent;

import java.util.List;

/**
 * 我的访客：两组头像，type 0 是看过我的人（rv_list），type 1 是我看过的人（rv_visited）；
 * 点头像打开其资料。两组各一次取全，下拉同时刷新两组。
 */
public class MyVisitorActivity extends BaseReturnRefreshActivity<MyVisitorPresent> {

    @BindView(R.id.rv_visited)
    RecyclerView rvVisited;

    private MyVisitorAdapter visitorAdapter;
    private MyVisitorAdapter visitedAdapter;

    @Override
    public MyVisitorPresent newP() {
        return new MyVisitorPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_visitor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.my_visitor);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        // Load-more is switched off because each list arrives complete in one response.
        srlRefresh.setEnableLoadMore(false);
        visitorAdapter = new MyVisitorAdapter();
        recyclerView.setAdapter(visitorAdapter);
        visitedAdapter = new MyVisitorAdapter();
        rvVisited.setAdapter(visitedAdapter);
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        getP().visitorList(0);
        getP().visitorList(1);
    }

    /**
     * Any type other than 0 goes to the visited list.
     */
    public void showList(int type, List<VisitorModel> list) {
        (type == 0 ? visitorAdapter : visitedAdapter).setData(list);
    }
}
