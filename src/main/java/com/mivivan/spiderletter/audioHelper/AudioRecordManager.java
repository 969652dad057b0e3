/*
 * Records from the microphone into a file named after the current time. recorder is non-null only
 * while a recording is active. startRecord starts the MediaRecorder and schedules a timeout task
 * and a repeating level task on a main-looper Handler. stopRecord, willCancelRecord, destroyRecord
 * and the timeout all end through release, which cancels both tasks, stops the recorder and
 * returns the elapsed milliseconds. The listener is told about each stage through its tip-view
 * callbacks.
 */
package com.mivivan.spiderletter.audioHelper;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.droidlover.xdroidmvp.log.XLog;

import java.io.File;

/**
 * 全局唯一的录音器（MediaRecorder，AAC）。startRecord 开始，stopRecord 完成（不足 1 秒算太短并删除），
 * willCancelRecord 取消并删除；录满 setMaxVoiceDuration 秒时提示超时并自动完成。
 * 回调里可以再调 stopRecord：状态在回调前已回到空闲，重复调用什么也不做。
 */
public class AudioRecordManager {

    private static final int MIN_DURATION_MS = 1000;
    private static final int DB_INTERVAL_MS = 150;

    /**
     * Created lazily and keeps only the application context, so an Activity passed to getInstance
     * is not retained.
     */
    private static AudioRecordManager instance;

    private final Context context;
    /**
     * The timeout and level tasks run on the main looper, so their listener calls happen on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxVoiceDuration = 60;
    private String audioSavePath;
    private IAudioRecordListener listener;
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;

    private final Runnable timeoutTask = () -> {
        if (recorder == null) return;
        // The timeout tip is shown with counter 0, then stopRecord finishes the recording the
        // normal way.
        if (listener != null) listener.setTimeoutTipView(0);
        stopRecord();
    };

    private final Runnable dbTask = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            try {
                int amplitude = recorder.getMaxAmplitude();
                // Converts peak amplitude to decibels relative to 1: 1000 gives 60 and 32767 gives
                // about 90; 0 or 1 reports 0.
                int db = amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
                if (listener != null) listener.onAudioDBChanged(db);
            } catch (Exception ignored) {
            }
            // Reschedules itself every 150 ms until release removes it or recorder is null.
            handler.postDelayed(this, DB_INTERVAL_MS);
        }
    };

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    /**
     * 最长录音时长，单位秒。
     */
    public void setMaxVoiceDuration(int seconds) {
        // Used when recording starts, to schedule the timeout, and at finish, to cap the reported
        // length. With 0, the timeout fires at once and the recording is discarded as too short.
        maxVoiceDuration = seconds;
    }

    /**
     * 录音文件存放的目录。
     */
    public void setAudioSavePath(String path) {
        // The directory is created in startRecord if missing; with no path set, the app cache
        // directory is used.
        audioSavePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A second start while recording is ignored.
        if (recorder != null) return;
        File dir = audioSavePath != null ? new File(audioSavePath) : context.getCacheDir();
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + ".aac");
        // initTipView comes before anything that can fail, so every path pairs it with
        // destroyTipView.
        if (listener != null) listener.initTipView();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioChannels(1);
            r.setAudioSamplingRate(16000);
            r.setOutputFile(audioFile.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            XLog.e("AudioRecordManager", "start failed: " + e);
            // On failure, the partly set-up recorder and file are discarded and recorder stays
            // null, so the manager remains idle.
            r.release();
            audioFile.delete();
            if (listener != null) listener.destroyTipView();
            return;
        }
        // Assigned only after start succeeds; every other method tests this field to know whether
        // a recording is active.
        recorder = r;
        startTime = SystemClock.elapsedRealtime();
        // With the default of 60 seconds, the timeout fires after 60000 ms.
        handler.postDelayed(timeoutTask, maxVoiceDuration * 1000L);
        handler.post(dbTask);
        if (listener != null) {
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
    }

    /**
     * 完成录音：够长则回调 onFinish(文件, 秒数)，否则提示太短并删除。未在录音时什么也不做。
     */
    public void stopRecord() {
        if (recorder == null) return;
        long duration = release();
        IAudioRecordListener l = listener;
        // Example: 800 ms is deleted as too short, while 1000 ms is kept and reported as 1 second.
        if (duration < MIN_DURATION_MS) {
            audioFile.delete();
            if (l != null) {
                l.setAudioShortTipView();
                l.destroyTipView();
            }
            return;
        }
        // The file is kept even without a listener. Worked values: 2499 ms reports 2 seconds, 2500
        // ms reports 3, and a timeout stop at 60600 ms rounds to 61 and is capped at 60.
        if (l != null) {
            l.destroyTipView();
            // 四舍五入到秒，录满上限时不超过上限
            l.onFinish(Uri.fromFile(audioFile), (int) Math.min(maxVoiceDuration, (duration + 500) / 1000));
        }
    }

    /**
     * 取消本次录音并删除文件。
     */
    public void willCancelRecord() {
        if (recorder == null) return;
        // The elapsed time is ignored, so a recording of any length is discarded.
        release();
        audioFile.delete();
        if (listener != null) {
            listener.setCancelTipView();
            listener.destroyTipView();
        }
    }

    /**
     * 释放录音器（录音中则丢弃）并解除监听。
     */
    public void destroyRecord() {
        if (recorder != null) {
            release();
            audioFile.delete();
        }
        // The listener is dropped even when idle, so set it again before the next startRecord.
        listener = null;
    }

    /**
     * 停止并释放录音器，返回已录时长（毫秒）。
     */
    private long release() {
        // Tasks are removed first so that neither runs after the recorder is released.
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(dbTask);
        MediaRecorder r = recorder;
        recorder = null;
        try {
            // MediaRecorder.stop throws when it is called right after start with no data written;
            // the recorder is released anyway.
            r.stop();
        } catch (Exception e) {
            XLog.e("AudioRecordManager", "stop failed: " + e);
        }
        r.release();
        // Measured from startTime with elapsedRealtime, which keeps counting through deep sleep.
        return SystemClock.elapsedRealtime() - startTime;
    }
}
