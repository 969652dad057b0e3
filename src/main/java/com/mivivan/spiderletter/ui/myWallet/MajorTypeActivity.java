/*
 * Lets the user pick an occupation category from a fixed local list. The list is shown in a
 * pull-to-refresh RecyclerView with load-more turned off. The earlier choice arrives as the
 * "major" extra and is highlighted through the adapter when it matches an entry name. Every
 * requestData call rebuilds the list and applies that selection again; no presenter is used.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.MajorModel;
import com.mivivan.spiderletter.ui.adapter.MajorAdapter;

import java.util.ArrayList;
import java.util.List;

public class MajorTypeActivity extends BaseReturnRefreshActivity {
    private String major;
    private MajorAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.occupation_category);
        major = getIntent().getStringExtra("major");
        srlRefresh.setOnRefreshListener(onRefreshListener);
        // Load-more is turned off because requestData builds the whole list locally in one pass.
        srlRefresh.setEnableLoadMore(false);
        adapter = new MajorAdapter();
        recyclerView.setAdapter(adapter);
        requestData();
    }

    private List<MajorModel> dataList = new ArrayList<>();
    @Override
    protected void requestData() {
        finishLoad();
        // The list is cleared before it is refilled, so each refresh gives the same eight entries
        // rather than sixteen.
        dataList.clear();
        dataList.add(new MajorModel(0, "党政机关人员"));
        dataList.add(new MajorModel(0, "企事业单位工作人员"));
        dataList.add(new MajorModel(0, "商业及服务业工作人员"));
        dataList.add(new MajorModel(0, "农林牧渔劳动者"));
        dataList.add(new MajorModel(0, "学生"));
        dataList.add(new MajorModel(0, "军人"));
        dataList.add(new MajorModel(0, "无业"));
        dataList.add(new MajorModel(0, "其他"));
        adapter.setData(dataList);
        // An empty or missing major selects nothing. Otherwise the entry whose name equals it
        // exactly is selected: a match on the fifth entry gives index 4. With no match, the
        // adapter keeps its own default selection.
        if (!TextUtils.isEmpty(major)) {
            for (int i = 0; i < dataList.size(); i++){
                if(major.equals(dataList.get(i).getName())) {
                    adapter.setSelectedIndex(i);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_type;
    }

    @Override
    public Object newP() {
        return null;
    }
}
