/*
 * Lists music library entries page by page and hands one back to the screen that opened it.
 * requestData fetches the current page, the presenter answers through showList, and choosing
 * upload on a row returns that entry as the result and closes the screen.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.MusicLibraryModel;
import com.mivivan.spiderletter.ui.adapter.SpiderSingAdapter;
import com.mivivan.spiderletter.ui.spiderShadowStage.present.SpiderSingPresent;

public class SpiderSingActivity extends BaseReturnRefreshActivity<SpiderSingPresent> {

    /**
     * Set in initData; the upload callback reads rows from it by position.
     */
    SpiderSingAdapter adapter;


    @Override
    public SpiderSingPresent newP() {
        return new SpiderSingPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.i_want_spider_sing);

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        adapter = new SpiderSingAdapter();

        adapter.setListener(new SpiderSingAdapter.OnSingListener() {
            @Override
            public void onUpload(int position) {
                MusicLibraryModel model = adapter.getItem(position);
                // The model goes back under the "data" extra with RESULT_OK; the caller sees it
                // only if it started this screen for a result.
                Intent intent = new Intent();
                intent.putExtra("data", model);
                setResult(RESULT_OK, intent);
                Router.pop(context);
            }

            @Override
            public void onAudition(int position) {

            }
        });

        recyclerView.setAdapter(adapter);

        showLoadDialog();
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().musicList(page);
    }

    /**
     * 显示歌曲列表
     */
    public void showList(BasePageModel<MusicLibraryModel> model) {
        // Page 1 replaces the rows and decides the empty view; later pages append to them.
        if (page == 1) {
            adapter.setData(model.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_music);
        } else {
            adapter.appendData(model.getRecords());
        }

        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= model.getTotal()) {
            // Example: with a total of 25 and 10 rows per page, the count reaches 25 on the third
            // page, and load-more stops there.
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_spider_sing;
    }
}
