/*
 * Shows the user's collected articles as a paged, selectable list inside the base class's
 * pull-to-refresh layout, and hands the picked article to the hosting screen. initData wires the
 * base refresh and load-more listeners, shows a loading dialog and requests page 1. requestData
 * asks the presenter for the current page. showList replaces or extends the list with each page of
 * results and moves the page counter on.
 */
package com.mivivan.spiderletter.ui.chat;

import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.ArticleModel;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.ui.adapter.ArticleCollectionAdapter;
import com.mivivan.spiderletter.ui.chat.present.CollectionArticlePresent;

public class CollectionArticleFragment extends BaseRefreshFragment<CollectionArticlePresent> {

    private ArticleCollectionAdapter adapter;

    @Override
    public CollectionArticlePresent newP() {
        return new CollectionArticlePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new ArticleCollectionAdapter();
        // Selection mode is what lets getSelectArticle() return the article the user tapped.
        // SendCollectionActivity reads it when sending.
        adapter.setSelect(true);
        recyclerView.setAdapter(adapter);

        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    public void showList(BasePageModel<ArticleModel> data) {
        // Only the first page replaces the data and decides whether the empty placeholder shows.
        // Later pages are appended.
        if (page == 1) {
            adapter.setData(data.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(data.getRecords());
        }

        // With 25 in total and 10 per page, page 1 leaves 10 < 25, so page becomes 2. After page 3
        // the count reaches 25, and load-more is closed for good.
        if (adapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public ArticleModel getSelectArticle(){
        return adapter.getSelectItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_article;
    }
}
