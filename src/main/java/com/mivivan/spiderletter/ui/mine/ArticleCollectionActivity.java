/*
 * Lists the user's collected articles page by page and lets the user remove one. initData wires
 * refresh and load-more to the base class's listeners and sets up the adapter. Each onResume
 * resets to page 1 and requests data, and showList either replaces or appends the results. A
 * delete made in management mode goes through the presenter, and deleteSuccess reloads from page
 * 1.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.adapter.ArticleCollectionAdapter;
import com.mivivan.spiderletter.ui.mine.present.ArticleCollectionPresent;

public class ArticleCollectionActivity extends BaseReturnRefreshActivity<ArticleCollectionPresent> {
    @BindView(R.id.tv_management)
    TextView tvManagement;

    private ArticleCollectionAdapter adapter;

    @Override
    public ArticleCollectionPresent newP() {
        return new ArticleCollectionPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        adapter = new ArticleCollectionAdapter();
        // Maps the tapped row to its collect id, which the delete call takes in place of the
        // article itself.
        adapter.setListener(position -> {
            showLoadDialog();
            ArticleModel item = adapter.getItem(position);
            getP().deleteCollect(item.getCollectId());
        });
        recyclerView.setAdapter(adapter);
        // Only the dialog is shown here; the first request is made in onResume.
        showLoadDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes every return to this screen reload the list from the start,
        // dropping pages loaded earlier.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    @OnClick(R.id.tv_management)
    public void management() {
        // The label itself holds the state: showing the cancel text means management mode is on,
        // so a tap turns it off.
        if (getString(R.string.cancel).equals(tvManagement.getText().toString())) {
            tvManagement.setText(R.string.management);
            adapter.setManagement(false);
        } else {
            tvManagement.setText(getString(R.string.cancel));
            adapter.setManagement(true);
        }
    }

    public void showList(BasePageModel<ArticleModel> data) {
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

    public void deleteSuccess() {
        page = 1;
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_collection;
    }
}
