/*
 * Picker for the spider type. Unlike the education and profession pickers, it receives the current
 * selection as a whole SpiderTypeModel rather than a string. It preselects by that model's channel
 * code, loads the list through the presenter on open and on pull-to-refresh, and returns the
 * tapped model under the same key.
 */
package com.mivivan.spiderletter.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.SpiderTypeModel;
import com.mivivan.spiderletter.ui.adapter.SelectSpiderTypeAdapter;
import com.mivivan.spiderletter.ui.home.present.SelectSpiderTypePresent;

import java.util.List;

/**
 * 选择蜘客类型：extra "spiderType" 为当前的 SpiderTypeModel（可为 null），选中一行即以 RESULT_OK
 * 返回，结果里 "spiderType" 为所选的 SpiderTypeModel。
 */
public class SelectSpiderTypeActivity extends BaseReturnRefreshActivity<SelectSpiderTypePresent> {

    private SelectSpiderTypeAdapter adapter;

    @Override
    public SelectSpiderTypePresent newP() {
        return new SelectSpiderTypePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_item;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.select_spider_type);
        // Refresh goes through the base listener; the whole list comes in one request, so
        // load-more is off.
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);
        adapter = new SelectSpiderTypeAdapter();
        // The extra is a serialized model; the cast fails if the caller put a different type under
        // "spiderType".
        SpiderTypeModel spiderType = (SpiderTypeModel) getIntent().getSerializableExtra("spiderType");
        // Rows are matched by channel code, so a null model or a null code leaves nothing
        // selected.
        adapter.setSelectedValue(spiderType == null ? null : spiderType.getChannelCode());
        adapter.setOnItemClickListener(position -> {
            // Returns the full chosen model, so the caller can send it back as the current value
            // next time.
            setResult(RESULT_OK, new Intent().putExtra("spiderType", adapter.getItem(position)));
            finish();
        });
        recyclerView.setAdapter(adapter);
        // The dialog covers the first load; later refreshes use the pull indicator.
        showLoadDialog();
        requestData();
    }

    @Override
    protected void requestData() {
        getP().spiderTypeList();
    }

    /**
     * Replaces the adapter contents with the loaded types.
     */
    public void showList(List<SpiderTypeModel> list) {
        adapter.setData(list);
    }
}
