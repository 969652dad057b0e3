/*
 * Shows a three-column grid of five fixed amounts, 1 to 5 yuan, as text items under a navigation
 * title. The list is built in place, with no request and no presenter.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.adapter.AppreciateMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppreciateMoneyActivity extends BaseReturnActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    AppreciateMoneyAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.appreciate_num);

        // Three spans per row, so the five amounts fill one row of three and a second row of two.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvList.setLayoutManager(manager);
        mAdapter = new AppreciateMoneyAdapter();
        mRvList.setAdapter(mAdapter);

        List<String> list = new ArrayList<>();
        list.add("1 元");
        list.add("2 元");
        list.add("3 元");
        list.add("4 元");
        list.add("5 元");

        // The adapter starts empty, so appending the five strings is the whole list.
        mAdapter.appendData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appreciate_money;
    }

    @Override
    public Object newP() {
        return null;
    }
}
