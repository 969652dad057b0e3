/*
 * Shows one paged list for a channel. initData reads the ChannelModel from the arguments, or
 * defaults to code "recommend", then creates a video adapter for the three spider_ video codes or
 * an article adapter for any other code. requestData chooses the matching presenter call by which
 * adapter exists, and showArticleList or showVideoList takes each page of results. The page
 * counter is reset to 1 on lazy start and after a shield, and it is advanced only while records
 * remain. Video items can also be shielded or reported.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.os.Bundle;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.model.HeadLinesModel;
import com.mivivan.spiderletter.model.SpiderShadowModel;
import com.mivivan.spiderletter.ui.adapter.HeadLineArticleAdapter;
import com.mivivan.spiderletter.ui.adapter.HeadLineVideoAdapter;
import com.mivivan.spiderletter.ui.adapter.SpiderShadowStageAdapter;
import com.mivivan.spiderletter.ui.headLines.present.HeadLinesRecommendPresent;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import java.util.HashMap;
import java.util.Map;

public class HeadLinesFragment extends BaseRefreshFragment<HeadLinesRecommendPresent> {

    private HeadLineArticleAdapter articleAdapter;
    /**
     * Its channel code drives both the adapter choice and every request.
     */
    private ChannelModel channel;
    private HeadLineVideoAdapter videoAdapter;

    @Override
    public HeadLinesRecommendPresent newP() {
        return new HeadLinesRecommendPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments()!=null){
            channel= (ChannelModel) getArguments().getSerializable("channel");
        }else {
            channel=new ChannelModel();
            channel.setChannelCode("recommend");
        }
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        if ("spider_news".equals(channel.getChannelCode())||"spider_drama".equals(channel.getChannelCode())
                ||"spider_shadow".equals(channel.getChannelCode())) {
            videoAdapter = new HeadLineVideoAdapter();
            // A tap takes the item at that position and asks the presenter to shield it by films
            // id. shieldSuccess then reloads from page 1.
            videoAdapter.setListener(position -> {
                SpiderShadowModel item = videoAdapter.getItem(position);
                showLoadDialog();
                getP().newsShield(item.getFilmsId());
            });
            videoAdapter.setStageListener(new SpiderShadowStageAdapter.OnSpiderShadowListener() {
                @Override
                public void onReportClick(long id) {
                    showReportDialog(id);
                }

                @Override
                public void onDeleteClick(long id) {

                }

                @Override
                public void onRecommendClick(long id) {

                }
            });
            // Exactly one of the two adapters is created, so the other stays null for this
            // fragment's life.
            recyclerView.setAdapter(videoAdapter);
        }else {
            articleAdapter = new HeadLineArticleAdapter();
            recyclerView.setAdapter(articleAdapter);
        }

    }

    @Override
    protected void requestData() {
        // A null articleAdapter means this is a video channel.
        if (articleAdapter==null){
            getP().channelVideoList(channel.getChannelCode(),page);
        }else {
            // areaFlag is 1 only for channel code "areaCode", otherwise 0.
            int areaFlag="areaCode".equals(channel.getChannelCode())?1:0;
            getP().channelArticleList(channel.getChannelCode(),areaFlag,page);
        }

    }

    public void showArticleList(BasePageModel<HeadLinesModel> pageModel) {
        // Page 1 replaces the list and updates the empty view. Later pages append.
        if (page == 1) {
            articleAdapter.setData(pageModel.getRecords());
            settingEmptyView(articleAdapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        } else {
            articleAdapter.appendData(pageModel.getRecords());
        }
        // Example: with a total of 25, a count of 20 moves page on to the next request, while a
        // count of 25 stops load-more.
        if (articleAdapter.getItemCount() < pageModel.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showVideoList(BasePageModel<SpiderShadowModel> model) {
        if (page==1){
            videoAdapter.setData(model.getRecords());
            settingEmptyView(videoAdapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        }else {
            videoAdapter.appendData(model.getRecords());
        }
        if (videoAdapter.getItemCount()<model.getTotal()){
            page++;
        }else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    private void showReportDialog(long id) {
        // The entered text is sent as reportContent for the given item id.
        CommonInputDialog.showDialog(getChildFragmentManager(), getString(R.string.report), "", getString(R.string.hint_report), 20, content -> {
            showLoadDialog();
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("reportContent", content);
            getP().report(id, jsonMap);
        });
    }

    public void reportSuccess() {
        toast( R.string.report_success);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_head_lines;
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        // Each lazy start shows the loading dialog and reloads from page 1.
        showLoadDialog();
        page = 1;
        requestData();
    }

    public void shieldSuccess() {
        page=1;
        requestData();
    }
}
