/*
 * Callbacks for one recording: a tip view set up and torn down around it, level updates while it
 * runs, and the finished file with its length.
 */
package com.mivivan.spiderletter.audioHelper;

import android.net.Uri;

/**
 * 录音状态回调，均在主线程。onFinish 的 duration 单位为秒。
 */
public interface IAudioRecordListener {
    void initTipView();

    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    void onAudioDBChanged(int db);

    void onFinish(Uri audioPath, int duration);
}
