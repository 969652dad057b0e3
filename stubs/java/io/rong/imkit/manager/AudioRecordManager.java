// Stand-in for the RongCloud IM SDK class AudioRecordManager: hold-to-talk records with MediaRecorder into the cache folder; on release the voice goes out as an HQVoiceMessage (cancelled or under a second: nothing is sent).
package io.rong.imkit.manager;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import java.io.File;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;

public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancel;
    private Conversation.ConversationType type;
    private String targetId;

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * In this stub rootView only supplies the context for the cache folder, whereas the SDK class
     * also shows its recording popup over that view.
     */
    public void startRecord(View rootView, Conversation.ConversationType type, String targetId) {
        release();
        this.type = type;
        this.targetId = targetId;
        cancel = false;
        file = new File(rootView.getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            release();
        }
    }

    /** 手指滑开：松开时不发送 */
    public void willCancelRecord() {
        cancel = true;
    }

    public void continueRecord() {
        cancel = false;
    }

    public void stopRecord() {
        if (recorder == null) return;
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        File voice = file;
        boolean send = !cancel && duration >= 1;
        release();
        if (!send) {
            voice.delete();
            return;
        }
        Message message = Message.obtain(targetId, type, HQVoiceMessage.obtain(Uri.fromFile(voice), duration));
        RongIMClient.getInstance().sendMessage(message, null, null, null);
        IMCenter.getInstance().refreshMessage(message);
    }

    private void release() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // 没有录到内容
        }
        recorder.release();
        recorder = null;
    }
}
