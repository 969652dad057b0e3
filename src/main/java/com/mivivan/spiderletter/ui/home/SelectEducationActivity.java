/*
 * Loads the education list through the presenter when the screen opens, and again on
 * pull-to-refresh; load-more is turned off because the list arrives in one piece. The value passed
 * in marks the preselected row before any data arrives, and showList fills the adapter later. A
 * tap returns the tapped model and closes the screen.
 */
package com.mivivan.spiderletter.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.EducationModel;
import com.mivivan.spiderletter.ui.adapter.SelectEducationAdapter;
import com.mivivan.spiderletter.ui.home.present.SelectEducationPresent;

import java.util.List;

/**
 * 选择学历：extra "education" 为当前的 itemValue（可空），选中一行即以 RESULT_OK 返回，
 * 结果里 "education" 为所选的 EducationModel。
 */
public class SelectEducationActivity extends BaseReturnRefreshActivity<SelectEducationPresent> {

    private SelectEducationAdapter adapter;

    @Override
    public SelectEducationPresent newP() {
        return new SelectEducationPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_item;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.select_education);
        // Pull-to-refresh uses the base class's listener; only requestData is specific to this
        // screen.
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);
        adapter = new SelectEducationAdapter();
        // The stored itemValue may be null, in which case no row is preselected.
        adapter.setSelectedValue(getIntent().getStringExtra("education"));
        adapter.setOnItemClickListener(position -> {
            // The result carries the model object itself, not just its value, so the caller gets
            // the whole chosen entry.
            setResult(RESULT_OK, new Intent().putExtra("education", adapter.getItem(position)));
            finish();
        });
        recyclerView.setAdapter(adapter);
        // The load dialog is shown before the first request; later refreshes use the pull
        // indicator.
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        getP().educationList();
    }

    /**
     * Replaces the adapter's data with the loaded list.
     */
    public void showList(List<EducationModel> list) {
        adapter.setData(list);
    }
}
