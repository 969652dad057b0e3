/*
 * Shows paged keyword-search results as an article list when index is 0 and as a video list
 * otherwise. requestData sends the keyword and page, plus index for videos, to the presenter.
 * showArticleList or showVideoList then replaces or appends rows and advances page while fewer
 * rows are held than the reported total. searchRequest resets page to 1 for a new keyword, and
 * initData sends any keyword stored before it ran.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;

import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.HeadLinesModel;
import com.mivivan.spiderletter.model.SpiderShadowModel;
import com.mivivan.spiderletter.ui.adapter.HeadLineArticleAdapter;
import com.mivivan.spiderletter.ui.adapter.HeadLineVideoAdapter;
import com.mivivan.spiderletter.ui.adapter.SpiderShadowStageAdapter;
import com.mivivan.spiderletter.ui.headLines.present.HeadLinesSearchPresent;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import java.util.HashMap;
import java.util.Map;

public class HeadLinesSearchFragment extends BaseRefreshFragment<HeadLinesSearchPresent> {

    /**
     * Selects the result kind: 0 means articles, any other value means videos and is also passed
     * on to the video search.
     */
    private int index;
    private String keyword;

    private HeadLineArticleAdapter articleAdapter;
    private HeadLineVideoAdapter videoAdapter;

    @Override
    public HeadLinesSearchPresent newP() {
        return new HeadLinesSearchPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_head_lines_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Without arguments the fragment falls back to the article list.
        if (getArguments() == null){
            index = 0;
        }else {
            index = getArguments().getInt("index");
        }

        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        srlRefresh.setOnRefreshListener(onRefreshListener);

        // Only the adapter for the chosen kind is created, so only the matching show method may be
        // called on this instance.
        if (index == 0) {
            articleAdapter = new HeadLineArticleAdapter();
            articleAdapter.setKeyword(keyword);
            recyclerView.setAdapter(articleAdapter);
        }else {
            videoAdapter = new HeadLineVideoAdapter();
            videoAdapter.setKeyword(keyword);
            // Of the three row actions only report does anything here; it opens the input dialog
            // for that row's id.
            videoAdapter.setStageListener(new SpiderShadowStageAdapter.OnSpiderShadowListener() {
                @Override
                public void onDeleteClick(long id) {

                }

                @Override
                public void onRecommendClick(long id) {

                }

                @Override
                public void onReportClick(long id) {
                    showReportDialog(id);
                }
            });
            recyclerView.setAdapter(videoAdapter);
        }

        // keyword can be non-empty here only if searchRequest stored one before initData ran, and
        // that deferred first search is sent now.
        if (StringUtils.isNotEmpty(keyword)) {
            showLoadDialog();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        if (index == 0){
            getP().searchArticleList(keyword,page);
        }else {
            getP().searchVideoList(keyword,index,page);
        }
    }

    private void showReportDialog(long id) {
        CommonInputDialog.showDialog(getChildFragmentManager(), getString(R.string.report),
                "", getString(R.string.hint_report), 20, s -> {
                    showLoadDialog();
                    Map<String, Object> params = new HashMap<>();
                    params.put("reportContent", s);
                    getP().report(id, params);
                });
    }

    public void reportSuccess() {
        toast(R.string.report_success);
    }

   public void showArticleList(BasePageModel<HeadLinesModel> data) {
        // Page 1 means a fresh search, so rows are replaced and the empty view is updated; later
        // pages are appended.
        if (page == 1) {
            articleAdapter.setKeyword(keyword);
            articleAdapter.setData(data.getRecords());
            settingEmptyView(articleAdapter.isEmpty(), R.string.empty_search, R.mipmap.ic_empty_search);
        } else {
            articleAdapter.appendData(data.getRecords());
        }

        // For example, with a total of 25 and 10 rows held, page moves to 2 for the next load;
        // once 25 rows are held, further loading is closed off.
        if (articleAdapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showVideoList(BasePageModel<SpiderShadowModel> data) {
        if (page == 1) {
            videoAdapter.setKeyword(keyword);
            videoAdapter.setData(data.getRecords());
            settingEmptyView(videoAdapter.isEmpty(), R.string.empty_search, R.mipmap.ic_empty_search);
        } else {
            videoAdapter.appendData(data.getRecords());
        }

        if (videoAdapter.getItemCount() < data.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void searchRequest(String text) {
        // text must be non-null because equals is called on it; repeating the current keyword
        // sends nothing.
        if (!text.equals(keyword)) {
            this.keyword = text;
            page = 1;
            // While srlRefresh is null the request is skipped and only keyword and page are kept
            // for initData.
            if (srlRefresh != null) {
                requestData();
            }
        }
    }
}
