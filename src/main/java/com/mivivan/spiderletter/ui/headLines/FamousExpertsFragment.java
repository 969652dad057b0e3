/*
 * Lists famous people in a pull-to-refresh list and opens the application screen from its apply
 * button. requestData shows a loading dialog and asks FamousExpertsPresent for the list. setData
 * ends the loading state and hands the list to FamousAdapter. Data is requested in initData and
 * again in every onStartLazy.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.FamousPeopleModel;
import com.mivivan.spiderletter.ui.adapter.FamousAdapter;
import com.mivivan.spiderletter.ui.headLines.present.FamousExpertsPresent;

import java.util.List;

public class FamousExpertsFragment extends BaseRefreshFragment<FamousExpertsPresent> {

    FamousAdapter adapter;
    /**
     * Read from the "type" argument; it stays null when the fragment has no arguments.
     */
    String type;

    @Override
    protected void requestData() {
        showLoadDialog();
        getP().getFamous();
    }

    @Override
    public FamousExpertsPresent newP() {
        return new FamousExpertsPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) type = getArguments().getString("type");

        // Load-more is off; only pull-to-refresh triggers requestData.
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        // Keeps the list out of nested scrolling, so it does not scroll separately inside an
        // enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FamousAdapter();
        recyclerView.setAdapter(adapter);
        requestData();
    }


    @OnClick(R.id.tv_apply)
    public void apply(){
        // Repeated quick taps on the apply button are ignored, so only one application screen
        // opens.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_apply)) return;
        Router.newIntent(context).to(FamousExpertsApplyActivity.class).launch();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        XLog.d("FamousExpertsFragment", "onResumeLazy");
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        XLog.d("FamousExpertsFragment", "onStartLazy");
        // Each lazy start requests the list again, so the data is refreshed whenever the fragment
        // becomes active.
        requestData();
    }

    public void setData(List<FamousPeopleModel> data) {
        // finishLoad runs before the adapter gets the new list, which ends both the dialog and the
        // refresh state.
        finishLoad();
        adapter.setData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_famous_experts;
    }
}
