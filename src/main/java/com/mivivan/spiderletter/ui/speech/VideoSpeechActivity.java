/*
 * Lets the user pick a countdown before recording and a recording length, then opens the recording
 * screen with both values. Each picker method builds a fresh label list and shows a one-column
 * options picker. On confirm it writes the chosen label into its text view and maps the picked
 * index to seconds. start() sends the two fields as they stand when tapped. The screen also
 * listens on the event bus and closes itself when an event tagged VIDEO_SPEECH arrives.
 */
package com.mivivan.spiderletter.ui.speech;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.ui.event.EventBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频录制准备
 */
public class VideoSpeechActivity extends BaseReturnActivity {
    @BindView(R.id.tv_preparation)
    TextView tvPreparation;
    @BindView(R.id.tv_duration)
    TextView tvDuration;

    //倒计时
    private int countdownTime;
    //拍摄时长
    private int duration;

    /**
     * Returns no presenter; nothing in this screen calls getP().
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.video_speech);
        // These defaults equal the second countdown choice (5 s) and the first duration choice (60
        // s), so start() sends valid values even if neither picker is opened.
        countdownTime = 5;
        duration = 60;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick(R.id.ll_preparation)
    public void preparation() {
        // List order is tied to the switch below: entry i matches case i. For example, picking
        // index 2 shows the 7-second label and sets countdownTime = 7. Reordering or adding
        // entries without changing the switch puts label and value out of step.
        final List<String> preparation = new ArrayList<>();
        preparation.add(getString(R.string.show_second, 3));
        preparation.add(getString(R.string.show_second, 5));
        preparation.add(getString(R.string.show_second, 7));
        preparation.add(getString(R.string.show_second, 10));
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            tvPreparation.setText(preparation.get(options1));
            // Only options1 matters in this one-column picker. An index outside 0–3 leaves
            // countdownTime unchanged.
            switch (options1) {
                case 0:
                    countdownTime = 3;
                    break;
                case 1:
                    countdownTime = 5;
                    break;
                case 2:
                    countdownTime = 7;
                    break;
                case 3:
                    countdownTime = 10;
                    break;
            }
        }).setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleText(getString(R.string.preparation_time_for_shooting))
                .build();
        pickerView.setPicker(preparation);
        pickerView.show();
    }

    @OnClick(R.id.tv_duration)
    public void duration() {
        final List<String> timeList = new ArrayList<>();
        timeList.add(getString(R.string.show_minute, 1));
        timeList.add(getString(R.string.show_minute, 2));
        timeList.add(getString(R.string.show_minute, 3));
        timeList.add(getString(R.string.show_minute, 4));
        timeList.add(getString(R.string.show_minute, 5));
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvDuration.setText(timeList.get(options1));
                // Each case is (index + 1) × 60 seconds, e.g. index 3 → 240 s for the 4-minute
                // label. An index outside 0–4 keeps the previous duration.
                switch (options1) {
                    case 0:
                        duration = 60;
                        break;
                    case 1:
                        duration = 120;
                        break;
                    case 2:
                        duration = 180;
                        break;
                    case 3:
                        duration = 240;
                        break;
                    case 4:
                        duration = 300;
                        break;
                }
            }
        }).setCancelColor(getResources().getColor(R.color.color_333))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleText(getString(R.string.set_shooting_duration))
                .build();
        pickerView.setPicker(timeList);
        pickerView.show();
    }

    @OnClick(R.id.tv_start)
    public void start() {
        // Both values are in seconds, under these extra names; the recording screen must read the
        // same keys.
        Router.newIntent(context)
                .to(VideoRecordActivity.class)
                .putInt("countdownTime", countdownTime)
                .putInt("duration", duration)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_speech;
    }

    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // Any VIDEO_SPEECH event finishes this screen through Router.pop. Events with
                // other tags leave it open.
                if (eventBase.getTag() == EventBase.VIDEO_SPEECH) {
                    Router.pop(context);
                }
            }
        });
    }
}
