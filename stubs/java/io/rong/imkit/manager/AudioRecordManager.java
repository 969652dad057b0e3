// Stand-in for the RongCloud IM SDK class AudioRecordManager: voice recording is a device feature not rebuilt here; the calls do nothing.
package io.rong.imkit.manager;

import android.view.View;

import io.rong.imlib.model.Conversation;

public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void startRecord(View rootView, Conversation.ConversationType type, String targetId) {
    }

    public void willCancelRecord() {
    }

    public void continueRecord() {
    }

    public void stopRecord() {
    }
}
