/*
 * Lists the user's saved video speeches, with pull-to-refresh and paging, and lets them share or
 * delete entries. initData sets up the adapter and loads page 1. showList and deleteSuccess update
 * the screen from page results and after a delete, sharing the page counter with the base class's
 * refresh and load-more listeners. The management button switches between normal mode and check
 * mode. Leaving check mode sends the selected ids for deletion. A long press opens a share popup
 * that passes the pressed item to a group or friend picker.
 */
package com.mivivan.spiderletter.ui.speech;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.ui.adapter.VideoSpeechCollectionAdapter;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;
import com.mivivan.spiderletter.ui.speech.present.VideoSpeechCollectionPresent;
import com.mivivan.spiderletter.widget.SharePopup;

import java.util.Objects;

/**
 * 收藏的视频演讲
 */
public class VideoSpeechCollectionActivity extends BaseReturnRefreshActivity<VideoSpeechCollectionPresent> {
    @BindView(R.id.tv_management)
    TextView tvManagement;
    private VideoSpeechCollectionAdapter adapter;

    @Override
    public VideoSpeechCollectionPresent newP() {
        return new VideoSpeechCollectionPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        adapter = new VideoSpeechCollectionAdapter();
        // Starts in normal mode; rows become checkable only after management() switches to check
        // mode.
        adapter.setCheck(false);
        adapter.setLongClickListener(position -> {
            // The item is captured once, so both popup callbacks send the same model that was
            // long-pressed.
            final SpeechCollectModel collectModel = adapter.getItem(position);
            SharePopup popup = new SharePopup(context, new SharePopup.OnClickListener() {
                @Override
                public void onShareGroup() {
                    Router.newIntent(context)
                            .to(SelectGroupActivity.class)
                            .putString("type", "sendVideoSpeech")
                            .putSerializable("data", collectModel)
                            .launch();
                }

                @Override
                public void onShareFriend() {
                    Router.newIntent(context)
                            .to(SelectFriendActivity.class)
                            .putString("type", "sendVideoSpeech")
                            .putSerializable("data", collectModel)
                            .launch();
                }
            });
            // requireNonNull throws if no view holder is bound at that position. The popup is
            // anchored to that row's container.
            View view = Objects.requireNonNull(recyclerView.findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.ll_container);
            popup.setBackgroundDrawable(context.getResources().getDrawable(R.color.colorTransparent));
            // The popup drops below the row, shifted 52 dp right and 5 dp down; dip2px converts
            // these to pixels for the device's density.
            popup.showAsDropDown(view, DeviceUtils.dip2px(context, 52), DeviceUtils.dip2px(context, 5));
        });
        recyclerView.setAdapter(adapter);
        showLoadDialog();
        // Page 1 makes showList replace the list rather than append to it.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(page);
    }

    /**
     * 删除成功
     */
    public void deleteSuccess() {
        this.page = 1;
        requestData();
    }

    @OnClick(R.id.tv_management)
    public void management() {
        // The mode is read back from the button label: the "delete" text means normal mode, and
        // anything else means check mode.
        if (getString(R.string.delete).equals(tvManagement.getText().toString())) {
            adapter.setCheck(true);
            tvManagement.setText(R.string.cancel);
        } else {
            String ids = adapter.getSelectedIds();
            // An empty selection just leaves check mode without sending a request.
            if (StringUtils.isNotEmpty(ids)) {
                showLoadDialog();
                getP().deleteCollection(ids);
            }
            adapter.setCheck(false);
            tvManagement.setText(R.string.delete);
        }
    }

    /**
     * 设置列表
     *
     * @param data
     */
    public void showList(BasePageModel<SpeechCollectModel> data) {
        // Page 1 replaces the data and updates the empty view; later pages only append.
        if (page == 1) {
            adapter.setData(data.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_note, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(data.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= data.getTotal()) {
            // Example: with a total of 23 and 20 shown, paging stays open. After the next page
            // appends 3, 23 >= 23 closes it.
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_speech_collection;
    }
}
