/*
 * Shows a paged list of articles, titled as published articles when the "type" extra is 1 and as
 * the draft box otherwise. That type is passed with every list request. The refresh layout, list
 * view and page counter come from the base activity. requestData asks the presenter for the
 * current page, and showList fills the adapter. Tapping an article asks for confirmation and then
 * has the presenter delete it, and deleteSuccess reloads from page 1.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.os.Bundle;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.adapter.SpiderGuestArticleAdapter;
import com.mivivan.spiderletter.ui.spiderGuest.present.SpiderGuestArticlePresent;

public class SpiderGuestArticleActivity extends BaseReturnRefreshActivity<SpiderGuestArticlePresent> {

    private SpiderGuestArticleAdapter adapter;
    private int type;

    @Override
    public SpiderGuestArticlePresent newP() {
        return new SpiderGuestArticlePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, which selects the draft box title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setNavTitle(R.string.published_articles);
        } else {
            setNavTitle(R.string.draft_box);
        }
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new SpiderGuestArticleAdapter();
        adapter.setOnItemClickListener(position -> showDeleteDialog(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        // Page 1 makes showList replace the adapter data and update the empty view, rather than
        // append.
        page = 1;
        requestData();
    }

    private void showDeleteDialog(ArticleModel articleModel) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.delete_article)
                .setMessage(getString(R.string.tip_delete_article))
                .setPositiveButtonText(R.string.sure, view -> {
                    showLoadDialog();
                    getP().deleteArticle(articleModel.getId());
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    protected void requestData() {
        getP().articleList(type, page);
    }

    public void showList(BasePageModel<ArticleModel> model) {
        // Page 1 replaces the list and shows the empty view when nothing came back; later pages
        // are appended.
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(model.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= model.getTotal()) {
            // For example, with a total of 25 and 10 records per page, counts of 10 and 20 keep
            // load-more open and 25 closes it. A total of 0 on page 1 closes it at once.
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void deleteSuccess() {
        // Resetting to page 1 makes the refetched first page replace the list, so it is not
        // appended after the deleted item.
        page = 1;
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_guest_article;
    }
}
