/*
 * Loads change records by passing 20 and the current page to ChangeBookPresent and shows them
 * through ChangeBookAdapter in its DETAIL mode. The pull-to-refresh and load-more listeners come
 * from the base class, and each reply is handled in getInfoSuccess.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.ChangeBookListModel;
import com.mivivan.spiderletter.model.ChangeBookModel;
import com.mivivan.spiderletter.ui.adapter.ChangeBookAdapter;
import com.mivivan.spiderletter.ui.myWallet.present.ChangeBookPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged change record list. Page 1 fills the adapter and each later page is appended.
 */
public class ChangeBookActivity extends BaseReturnRefreshActivity<ChangeBookPresent> {

    private List<String> datalist = new ArrayList<>();

    private ChangeBookAdapter mAdapter;

    @Override
    protected void requestData() {
        finishLoad();
        if (page == 1) {
            datalist.clear();
        }
        Map<String,Object> map = new HashMap<>();
        map.put("pageSize",20);
        map.put("pageNumber",page);

        // getInfoSuccess reads page again when the reply arrives to decide between replacing and
        // appending, so page must still hold the requested number at that point.
        getP().memberBillDetailList(20,page);
    }

    @Override
    public ChangeBookPresent newP() {
        return new ChangeBookPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.change_book);

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        mAdapter = new ChangeBookAdapter(ChangeBookAdapter.DETAIL);
        recyclerView.setAdapter(mAdapter);
        // page is set to 1 before the first request so that its reply replaces the adapter's rows
        // instead of being appended.
        page = 1;
        requestData();
    }

    public void getInfoSuccess(ChangeBookListModel model) {
        if (model != null) {
            List<ChangeBookModel> list = model.getRecords();
            // A null model adds nothing. Page 1 replaces the rows, later pages append.
            if (page == 1) {
                mAdapter.setData(list);
            } else {
                mAdapter.appendData(list);
            }
        }
    }
}
