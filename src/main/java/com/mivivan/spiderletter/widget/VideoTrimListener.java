/*
 * Callbacks that report a video job's start, then either its output path on success or its
 * failure.
 */
package com.mivivan.spiderletter.widget;

/**
 * 视频处理（剪辑、压缩、配音字幕合成）的进度回调，均在主线程。
 */
public interface VideoTrimListener {
    void onStartTrim();

    void onFinishTrim(String url);

    void onCancel();
}
