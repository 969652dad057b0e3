/*
 * Holds one VideoCursorLoader and passes each load request, with its callback, on to it. Until
 * setLoader is called with a non-null loader, load does nothing.
 */
package com.mivivan.spiderletter.utils;

import android.content.Context;

/**
 * 本机视频列表的加载入口：交给设置的 VideoCursorLoader 去查，结果（Cursor）经 SimpleCallback 回到主线程，
 * 媒体库变化时会再次回调。
 */
public class VideoLoadManager {

    private VideoCursorLoader loader;

    public interface SimpleCallback {
        void success(Object data);
    }

    public void setLoader(VideoCursorLoader loader) {
        this.loader = loader;
    }

    public void load(Context context, SimpleCallback callback) {
        if (loader != null) {
            loader.load(context, callback);
        }
    }
}
