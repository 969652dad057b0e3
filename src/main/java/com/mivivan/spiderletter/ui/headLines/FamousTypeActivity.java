/*
 * Shows a fixed list of type labels in a RecyclerView and marks as selected the index passed in
 * the launching intent's "code" extra. Tapping any row closes the screen. newP supplies no
 * presenter.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.adapter.FamousTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FamousTypeActivity extends BaseReturnActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Labels are appended in display order, so each label's list index is the value that the
     * "code" extra must carry to preselect it.
     */
    private List<String> dataList = new ArrayList<>();
    FamousTypeAdapter adapter;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.famous_type);
        // A missing "code" extra gives -1, which goes to setSelectIndex unchanged.
        int currentType=getIntent().getIntExtra("code",-1);
        adapter = new FamousTypeAdapter();
        mRvList.setAdapter(adapter);
        dataList.add("国际类");
        dataList.add("时政类");
        dataList.add("财经类");
        dataList.add("文史类");
        dataList.add("科普类");
        dataList.add("时评类");
        dataList.add("散文类");
        dataList.add("诗词类");
        dataList.add("企业家");
        dataList.add("明星");
        dataList.add("官员");
        adapter.appendData(dataList);
        adapter.setSelectIndex(currentType);
        // The tapped position is not used here; any row tap only finishes the activity.
        adapter.setListener(position -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_famous_type;
    }
}
