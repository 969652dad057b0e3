/*
 * Shows a paged, pull-to-refresh list of VersionModel records. initData wires the base class's
 * refresh and load-more listeners, then loads page 1 through requestData, which asks the presenter
 * for the current page. showList receives each page back, replacing the list on page 1 and
 * appending otherwise.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.VersionModel;
import com.mivivan.spiderletter.ui.adapter.FunctionAdapter;
import com.mivivan.spiderletter.ui.mine.present.FunctionIntroductionPresent;

// 功能介绍
public class FunctionIntroductionActivity extends BaseReturnRefreshActivity<FunctionIntroductionPresent> {

    FunctionAdapter mAdapter;

    @Override
    public FunctionIntroductionPresent newP() {
        return new FunctionIntroductionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_introduction;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.function_introduction);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        mAdapter = new FunctionAdapter();
        recyclerView.setAdapter(mAdapter);
        showLoadDialog();
        // page is reset to 1 so that showList treats the first reply as a replacement.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    public void showList(BasePageModel<VersionModel> data){
        // Page 1 also sets the empty view. For example, with a total of 25, pages adding up to 25
        // shown rows meet 25 >= 25 and end load-more.
        if (page == 1){
            settingEmptyView(data.getRecords().isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
            mAdapter.setData(data.getRecords());
        }else {
            mAdapter.appendData(data.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (mAdapter.getItemCount() >= data.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
