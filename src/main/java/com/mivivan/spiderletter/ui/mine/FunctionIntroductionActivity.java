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
        settingEmptyView(true, R.string.empty_nothing, R.mipmap.ic_empty_logo);
        mAdapter = new FunctionAdapter();
        recyclerView.setAdapter(mAdapter);
        showLoadDialog();
        // Paging starts at 1; showList replaces the list on page 1 and appends on later pages.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        // page is advanced only in showList, so a failed request leaves it unchanged for a retry.
        getP().list(page);
    }

    public void showList(BasePageModel<VersionModel> data){
        if (page == 1){
            mAdapter.setData(data.getRecords());
        }else {
            mAdapter.appendData(data.getRecords());
        }
        // For example, with a total of 25, page advances while fewer than 25 items are shown; once
        // 25 are loaded, load-more is marked as having no more data.
        if (mAdapter.getItemCount() < data.getTotal()){
            page += 1;
        }else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
