/*
 * Shows a paged list of saved voice recordings, plays one at a time, shares a long-pressed item to
 * a group or a friend, and deletes the items the user ticks. The presenter fetches pages and calls
 * back into showList or deleteSuccess. Page 1 replaces the adapter data and later pages append to
 * it. Playback state lives in currentPosition: the row click listener sets it, the player
 * callbacks reset it to -1, and the background loop in startProgress reads it to draw the playing
 * row.
 */
package com.mivivan.spiderletter.ui.speech;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.audioHelper.IAudioPlayListener;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.SpeechCollectModel;
import com.mivivan.spiderletter.ui.adapter.RecordSpeechCollectionAdapter;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.SelectGroupActivity;
import com.mivivan.spiderletter.ui.speech.present.RecordSpeechCollectionPresent;
import com.mivivan.spiderletter.widget.SharePopup;

import java.util.Objects;

public class RecordSpeechCollectionActivity extends BaseReturnRefreshActivity<RecordSpeechCollectionPresent> {

    @BindView(R.id.tv_management)
    TextView tvManagement;

    RecordSpeechCollectionAdapter adapter;

    private LinearLayoutManager layoutManager;
    private AudioPlayManager audioPlayManager;

    /**
     * Adapter index of the row being played, or -1 when nothing plays; volatile because the
     * progress thread reads it while the UI thread and player callbacks write it.
     */
    volatile int currentPosition;

    /**
     * The progress thread that is current; an older one exits once it is replaced.
     */
    private volatile Thread progressThread;


    @Override
    public int getLayoutId() {
        return R.layout.activity_record_speech_collection;
    }

    @Override
    public RecordSpeechCollectionPresent newP() {
        return new RecordSpeechCollectionPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        audioPlayManager = AudioPlayManager.getInstance();

        // Starting at -1 sends the first row click into the branch that starts playback.
        currentPosition = -1;


        adapter = new RecordSpeechCollectionAdapter();
        // Clicking the row that is already playing only stops it, and onStop then clears the
        // position. Clicking another row first stops any current playback and then starts the new
        // one.
        adapter.setListener(position -> {
            if (position == currentPosition) {
                audioPlayManager.stopPlay();
            } else {
                if (currentPosition != -1) {
                    audioPlayManager.stopPlay();
                }

                SpeechCollectModel item = adapter.getItem(position);

                // Assigned after stopping the old play and before startPlay, so the loop that
                // onStart launches finds a non-negative position and keeps running.
                currentPosition = position;

                audioPlayManager.startPlay(context, Uri.parse(item.getFileUrl()), new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri path) {
                        startProgress();
                    }

                    @Override
                    public void onStop(Uri path) {
                        // Rebinds the row through the adapter, then -1 makes the progress loop
                        // exit on its next check.
                        adapter.notifyItemChanged(currentPosition);
                        currentPosition = -1;
                    }

                    @Override
                    public void onComplete(Uri path) {
                        adapter.notifyItemChanged(currentPosition);
                        currentPosition = -1;
                    }
                });
            }
        });

        // A long press opens a share popup under the pressed row; both choices open a picker
        // screen with type sendRecordSpeech and the item as serialized data.
        adapter.setLongClickListener(position -> {
            SpeechCollectModel item = adapter.getItem(position);
            SharePopup sharePopup = new SharePopup(context, new SharePopup.OnClickListener() {
                @Override
                public void onShareGroup() {
                    Router.newIntent(context).to(SelectGroupActivity.class)
                            .putString("type", "sendRecordSpeech")
                            .putSerializable("data", item)
                            .launch();
                }

                @Override
                public void onShareFriend() {
                    Router.newIntent(context).to(SelectFriendActivity.class)
                            .putString("type", "sendRecordSpeech")
                            .putSerializable("data", item)
                            .launch();
                }
            });
            // requireNonNull throws if the pressed position has no attached view holder.
            View view = Objects.requireNonNull(recyclerView.findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.ll_container);
            sharePopup.setBackgroundDrawable(context.getResources().getDrawable(R.color.colorTransparent));
            // Offsets of 52 dp to the right and 5 dp down are converted to pixels for this device.
            sharePopup.showAsDropDown(view, DeviceUtils.dip2px(context, 52), DeviceUtils.dip2px(context, 5));
        });

        recyclerView.setAdapter(adapter);

        // Cached for startProgress, which finds the playing row's view by its adapter position.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        showLoadDialog();

        // Page 1 makes showList replace the list instead of appending to it.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        // The presenter answers through showList with this page's records.
        getP().list(page);
    }

    /**
     * Polls every 100 ms off the main thread and pushes the playback position into the playing row
     * on the UI thread; it exits when currentPosition becomes negative or a newer one starts.
     */
    final void startProgress() {
        // The loop compares itself with the progressThread field on every pass, so a second
        // onStart that publishes a new thread makes this one fail the check and return.
        Thread thread = new Thread(() -> {
            while (progressThread == Thread.currentThread()) {
                // read once so the check and the lookup use the same position
                int position = currentPosition;
                if (position < 0) {
                    return;
                }
                // The UI task checks the position again because playback may have stopped or moved
                // to another row between posting and running. It then marks the row selected, sets
                // its status text and moves the bar to the player's current position.
                runOnUiThread(() -> {
                    if (position != currentPosition) {
                        return;
                    }
                    // This is null when the row is scrolled off screen, and nothing is drawn on
                    // that tick.
                    View view = layoutManager.findViewByPosition(position);
                    if (view != null) {
                        ProgressBar pb = view.findViewById(R.id.pb_duration);
                        view.findViewById(R.id.iv_img).setSelected(true);
                        TextView tvStatus = view.findViewById(R.id.tv_status);
                        tvStatus.setText(R.string.listening);
                        pb.setProgress(audioPlayManager.getCurrentPosition());
                    }
                });
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The thread is published before it starts, so its first loop check already finds itself
        // current.
        progressThread = thread;
        thread.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen ends playback, and the onStop callback then resets the row.
        audioPlayManager.stopPlay();
    }

    @OnClick({R.id.tv_management})
    public void management() {
        // The button's own text is the mode flag. The delete label means selection mode is off, so
        // it turns on the adapter's checkboxes and relabels the button; any other label submits
        // the ticked ids.
        if (getString(R.string.delete).equals(tvManagement.getText().toString())) {
            adapter.setCheck(true);
            tvManagement.setText(R.string.sure);
        } else {
            String ids = adapter.getSelectedIds();

            // An empty id string means nothing is ticked, so only a hint is shown and no request
            // is sent.
            if (StringUtils.isNotEmpty(ids)) {
                showLoadDialog();
                getP().deleteCollection(ids);
            } else {
                toast(R.string.please_select);
            }
        }
    }

    /**
     * Leaves selection mode, restores the label that management() tests, and reloads from page 1.
     */
    public void deleteSuccess() {
        adapter.setCheck(false);
        tvManagement.setText(R.string.delete);

        page = 1;
        requestData();
    }

    /**
     * 显示列表数据
     */
    public void showList(BasePageModel<SpeechCollectModel> data) {
        // Only the first page decides whether the empty placeholder shows.
        if (page == 1) {
            adapter.setData(data.getRecords());
            settingEmptyView(adapter.isEmpty(), R.string.empty_note, R.mipmap.ic_empty_logo);
        } else {
            adapter.appendData(data.getRecords());
        }
        // Load-more itself advances page (base class); this only closes it once all are shown.
        if (adapter.getItemCount() >= data.getTotal()) {
            // For example, with a total of 25 and pages of 10, the third page brings the count to
            // 25 and load-more is closed.
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
