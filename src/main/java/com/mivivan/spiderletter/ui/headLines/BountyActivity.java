/*
 * Shows bounty people in a wrapping grid inside the refreshable screen provided by
 * BaseReturnRefreshActivity. initData wires the shared refresh and load-more listeners, installs a
 * Flexbox layout and a BountyAdapter, then calls requestData. requestData only calls finishLoad
 * and fetches no items.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.ui.adapter.BountyAdapter;

public class BountyActivity extends BaseReturnRefreshActivity {

    BountyAdapter mAdapter;

    @Override
    protected void requestData() {

        finishLoad();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.bounty_people);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        // ROW with WRAP lays items left to right and starts a new line when a row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP){
            //禁止滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BountyAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // Called after the adapter is set, so finishLoad ends the loading state of a list that is
        // already in place.
        requestData();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bounty;
    }

    @Override
    public Object newP() {
        return null;
    }
}
