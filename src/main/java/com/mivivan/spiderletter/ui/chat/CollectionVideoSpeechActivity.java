/*
 * Lists the user's collected video speeches so one can be picked and sent as a RongIM video-speech
 * message to the conversation given by the type and memberId intent extras, then closes. initData
 * shows a loading dialog and requests page 1. requestData hands the current page to the presenter.
 * showList replaces or extends the adapter's data and stops load-more when all records are shown.
 */
package com.mivivan.spiderletter.ui.chat;

import android.os.Bundle;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.provider.VideoSpeechMessage;
import com.mivivan.spiderletter.ui.adapter.VideoSpeechCollectionAdapter;
import com.mivivan.spiderletter.ui.chat.present.CollectionVideoSpeechPresent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class CollectionVideoSpeechActivity extends BaseReturnRefreshActivity<CollectionVideoSpeechPresent> {

    private VideoSpeechCollectionAdapter adapter;

    @Override
    public CollectionVideoSpeechPresent newP() {
        return new CollectionVideoSpeechPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new VideoSpeechCollectionAdapter();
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

    @OnClick(R.id.tv_sure)
    public void sure() {
        // Both extras come from the screen that opened this one. They identify the conversation
        // the message goes to.
        Conversation.ConversationType type = (Conversation.ConversationType) getIntent().getSerializableExtra("type");
        String memberId = getIntent().getStringExtra("memberId");
        SpeechCollectModel model = adapter.getSelectItem();
        // Sending is refused until an item has been picked.
        if (model == null) {
            toast(R.string.please_select);
            return;
        }
        // The localized label serves as both push content and push data for the notification.
        String pushContent = getString(R.string.video_speech);
        // Id and duration become strings; the file URL is passed as is.
        Message message = Message.obtain(memberId, type, VideoSpeechMessage.obtain(String.valueOf(model.getId()),
                model.getFileUrl(), String.valueOf(model.getDuration())));
        RongIM.getInstance().sendMessage(message, pushContent, pushContent, null);
        // The screen closes right after the send call, with a null callback, so a failed send is
        // not reported here.
        Router.pop(context);
    }

    public void showList(BasePageModel<SpeechCollectModel> data) {
        // A first page resets the list and decides whether the empty placeholder shows. Later
        // pages are appended.
        if (page == 1) {
            adapter.setData(data.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_nothing, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(data.getRecords());
        }

        // Load-more stops once the shown count reaches the total; it advances page itself (base class).
        if (adapter.getItemCount() >= data.getTotal()) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_video_speech;
    }
}
