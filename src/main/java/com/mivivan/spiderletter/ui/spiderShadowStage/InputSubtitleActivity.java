/*
 * Lets the user type one or more subtitle lines and passes them on for dubbing. The adapter starts
 * with a single blank entry. "Add" appends further entries, and its change listener enables
 * Confirm only while no entry is empty. Confirm forwards the lines, together with the incoming
 * video path and duration, to SpiderShadowDubbingActivity. The screen also listens on the event
 * bus and closes itself when a DUBBING event arrives, so it leaves the back stack once the dubbing
 * flow completes.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.adapter.InputSubtitleAdapter;
import com.mivivan.spiderletter.ui.event.EventBase;

import java.util.ArrayList;

public class InputSubtitleActivity extends BaseReturnActivity {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private InputSubtitleAdapter adapter;

    @Override
    public boolean useEventBus() {return true;}

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_subtitle;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new InputSubtitleAdapter();
        // One blank entry is present from the start, so the list is never shown empty.
        adapter.appendItem();
        adapter.setListener(() -> {
            boolean isEmpty = true;
            // Scans all entries; the first blank one disables Confirm, so it is enabled only when
            // every entry has text.
            for (String item : adapter.getData()) {
                if (StringUtils.isEmpty(item)) {
                    isEmpty = false;
                    break;
                }
            }
            tvConfirm.setEnabled(isEmpty);
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_add)
    public void add() {
        adapter.appendItem();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // The raw cast only succeeds if the adapter's data is backed by an ArrayList at runtime;
        // the Router extra needs that type.
        ArrayList<String> list = (ArrayList) adapter.getData();
        Router.newIntent(context)
                .to(SpiderShadowDubbingActivity.class)
                .putStringArrayList("data", list)
                .putString("videoPath", getIntent().getStringExtra("videoPath"))
                .putInt("duration", getIntent().getIntExtra("duration", 0))
                .launch();
    }

    @Override
    public void bindEvent() {
        BusProvider.getBus()
                .subscribe(this, new RxBus.Callback<EventBase>() {
                    @Override
                    public void onEvent(EventBase eventBase) {
                        switch (eventBase.getTag()) {
                            // The DUBBING tag is what InsertSubtitlesActivity posts on success;
                            // other tags are ignored.
                            case EventBase.DUBBING:
                                finish();
                                break;
                        }
                    }
                });
    }
}
