/*
 * Pages through collected movies via SpiderMovieCollectionPresent and removes entries in place.
 * The row delete callback sends the collectId to the presenter, and deleteSuccess drops the
 * matching rows locally instead of reloading, then re-checks the empty view.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpiderShadowCollectModel;
import com.mivivan.spiderletter.ui.adapter.SpiderMovieCollectionAdapter;
import com.mivivan.spiderletter.ui.mine.present.SpiderMovieCollectionPresent;

/**
 * 收藏的影视，分页加载；行上的删除按 collectId 取消收藏，点行打开 TvDetailActivity。
 */
public class SpiderMovieCollectionActivity extends BaseReturnRefreshActivity<SpiderMovieCollectionPresent> {

    private SpiderMovieCollectionAdapter adapter;

    @Override
    public SpiderMovieCollectionPresent newP() {
        return new SpiderMovieCollectionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_movie_collection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.publish_movie);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new SpiderMovieCollectionAdapter();
        adapter.setListener(position -> {
            showLoadDialog();
            // Deletion is keyed by collectId, not the movie id, which is also how deleteSuccess
            // finds the row.
            getP().deleteCollection(adapter.getItem(position).getCollectId());
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    public void showList(BasePageModel<SpiderShadowCollectModel> model) {
        // Example: with total 12, page 1 brings 10 rows and load-more brings 2; 12 >= 12 then
        // closes load-more.
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_video);
        } else {
            adapter.appendData(model.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= model.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void deleteSuccess(long collectId) {
        // Removing locally keeps the loaded pages and scroll position; the empty view is
        // re-checked because the last row may be gone.
        adapter.deleteByCollectionId(collectId);
        settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_video);
    }
}
