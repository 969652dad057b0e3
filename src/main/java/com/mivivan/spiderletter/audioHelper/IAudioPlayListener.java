/*
 * Callbacks for one playback: started, stopped before the end, or played to completion.
 */
package com.mivivan.spiderletter.audioHelper;

import android.net.Uri;

/**
 * 播放状态回调，均在主线程。
 */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
