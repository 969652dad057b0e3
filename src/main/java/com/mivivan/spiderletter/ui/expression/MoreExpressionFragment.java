/*
 * The shop's "more" tab shows expressions in a four-column grid with pull-to-refresh and
 * load-more. requestData asks the presenter for the current page. showList replaces the items on
 * page 1 and appends them on later pages, then advances page itself or closes load-more.
 */
package com.mivivan.spiderletter.ui.expression;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.ExpressionModel;
import com.mivivan.spiderletter.ui.adapter.GridExpressionAdapter;
import com.mivivan.spiderletter.ui.expression.present.MoreExpressionPresent;

public class MoreExpressionFragment extends BaseRefreshFragment<MoreExpressionPresent> {

    private GridExpressionAdapter adapter;

    @Override
    public MoreExpressionPresent newP() {
        return new MoreExpressionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_expression;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        // Four items per row.
        GridLayoutManager layoutManager=new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GridExpressionAdapter();
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        // Starting at page 1 makes the first showList replace the data instead of appending it.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().expressionShopList(page);
    }

    public void showList(BasePageModel<ExpressionModel> data) {
        if (page == 1) {
            adapter.setData(data.getRecords());
        } else {
            adapter.appendData(data.getRecords());
        }
        // For example, with a total of 30 and 20 items loaded, 20 is below 30, so page becomes 2.
        // After the next load shows 30, load-more is closed.
        if (adapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
