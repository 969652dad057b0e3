/*
 * Shows the user's collected name cards as a paged, pull-to-refresh list and lets them delete
 * entries. initData and requestData ask the presenter for a page, and the presenter answers
 * through showList. An adapter item click asks the presenter to delete that entry, and
 * deleteSuccess then reloads from the first page. The management label switches the adapter in and
 * out of management mode.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.NameCardModel;
import com.mivivan.spiderletter.ui.adapter.NameCardCollectionAdapter;
import com.mivivan.spiderletter.ui.mine.present.NameCardCollectionPresent;

public class NameCardCollectionActivity extends BaseReturnRefreshActivity<NameCardCollectionPresent> {

    private NameCardCollectionAdapter adapter;

    @BindView(R.id.tv_management)
    TextView tvManagement;

    @Override
    public NameCardCollectionPresent newP() {
        return new NameCardCollectionPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new NameCardCollectionAdapter();
        // The adapter's item click is the delete trigger. It passes the tapped entry's collect id
        // to the presenter, and deleteSuccess later refreshes the list.
        adapter.setOnItemClickListener(position -> {
            showLoadDialog();
            getP().deleteCollection(adapter.getItem(position).getCollectId());
        });

        recyclerView.setAdapter(adapter);
        showLoadDialog();
        // Starting at page 1 makes showList replace the adapter's data and decide the empty view,
        // instead of appending.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_card_collection;
    }

    @OnClick(R.id.tv_management)
    public void management() {
        // The label's own text serves as the mode flag. If it currently reads the cancel string,
        // management is on, so this tap turns it off.
        if (getString(R.string.cancel).equals(tvManagement.getText().toString())) {
            tvManagement.setText(R.string.management);
            adapter.setManagement(false);
        } else {
            tvManagement.setText(getString(R.string.cancel));
            adapter.setManagement(true);
        }
    }

    /**
     * Example: with a total of 25 and pages of 10, 10 and 5, the item count reaches 25 after the
     * third page and load-more is closed.
     */
    public void showList(BasePageModel<NameCardModel> model) {
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_card, R.mipmap.ic_empty_card);
        } else {
            adapter.appendData(model.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Resetting to page 1 makes the next showList replace the list, so the deleted entry
     * disappears.
     */
    public void deleteSuccess() {
        page = 1;
        requestData();
    }
}
