/*
 * Works the same way as the education picker, but for professions. The presenter loads the list on
 * open and on pull-to-refresh, with load-more turned off. The incoming "profession" value marks
 * the preselected row, showList fills the adapter, and a tap returns the tapped ProfessionModel
 * and finishes.
 */
package com.mivivan.spiderletter.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.ProfessionModel;
import com.mivivan.spiderletter.ui.adapter.SelectProfessionAdapter;
import com.mivivan.spiderletter.ui.home.present.SelectOccupationPresent;

import java.util.List;

/**
 * 选择职业：extra "profession" 为当前的 itemValue（可空），选中一行即以 RESULT_OK 返回，
 * 结果里 "profession" 为所选的 ProfessionModel。
 */
public class SelectOccupationActivity extends BaseReturnRefreshActivity<SelectOccupationPresent> {

    private SelectProfessionAdapter adapter;

    @Override
    public SelectOccupationPresent newP() {
        return new SelectOccupationPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_item;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.occupation_category);
        // Pull-to-refresh reuses the base class's listener, which leads back to requestData.
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);
        adapter = new SelectProfessionAdapter();
        // A null extra leaves every row unselected.
        adapter.setSelectedValue(getIntent().getStringExtra("profession"));
        adapter.setOnItemClickListener(position -> {
            // The result key "profession" matches the incoming extra's key, so the caller reads
            // and writes the same name.
            setResult(RESULT_OK, new Intent().putExtra("profession", adapter.getItem(position)));
            finish();
        });
        recyclerView.setAdapter(adapter);
        // Shows the blocking dialog for the first load only; refreshes rely on the pull indicator.
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        getP().professionList();
    }

    /**
     * Replaces the adapter data with the loaded professions.
     */
    public void showList(List<ProfessionModel> list) {
        adapter.setData(list);
    }
}
