/*
 * Shows a group's attendance approval records as a paged, pull-to-refresh list. initData wires the
 * refresh and load-more listeners and then loads page 1. The presenter calls showList with each
 * page, and it calls handleSuccess after an item is handled, which reloads from page 1.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.AttendanceApprovalModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.adapter.AttendanceApprovalAdapter;
import com.mivivan.spiderletter.ui.secretaryDesk.present.AttendanceApprovalPresent;

public class AttendanceApprovalActivity extends BaseReturnRefreshActivity<AttendanceApprovalPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_approval;
    }

    @Override
    public AttendanceApprovalPresent newP() {
        return new AttendanceApprovalPresent();
    }

    private AttendanceApprovalAdapter adapter;

    private long groupId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.attendance_approval);

        // Defaults to 0 when the extra is missing.
        groupId = getIntent().getLongExtra("groupId",0);

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        adapter = new AttendanceApprovalAdapter();
        // Tapping an item shows a loading dialog and passes the item's id and list position to the
        // presenter.
        adapter.setListener((id,position)->{
            showLoadDialog();
            getP().handle(id,position);
        });
        recyclerView.setAdapter(adapter);

        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(groupId,page);
    }

    /**
     * Reloads from the first page so the handled record's new state is shown, rather than updating
     * a single row.
     */
    public void handleSuccess() {
        page = 1;
        requestData();
    }

    public void showList(BasePageModel<AttendanceApprovalModel> data) {
        // Page 1 replaces the adapter's data and refreshes the empty view, while later pages are
        // appended. For example, with a total of 25, load-more closes once the adapter holds 25
        // items.
        if (page == 1) {
            adapter.setData(data.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(data.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= data.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
