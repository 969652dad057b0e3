/*
 * Keeps at most one MediaPlayer, in mediaPlayer, together with its listener, Uri, prepared flag
 * and pendingSeek. prepare stops any previous player through stopPlay, builds a new one and
 * prepares it asynchronously. When preparation finishes, the player either starts at pendingSeek
 * or waits for seekTo. Completion, error and stopPlay all end in release, which clears every field
 * before resetting the player. Each later call therefore starts from an idle state.
 */
package com.mivivan.spiderletter.audioHelper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import cn.droidlover.xdroidmvp.log.XLog;

/**
 * 全局唯一的语音播放器（MediaPlayer）。同一时间只播放一个 Uri；换播或停止时，前一个的监听收到 onStop。
 * initPlay 只准备不播放，seekTo 从指定位置开始播放；startPlay 准备好后立即播放。
 */
public class AudioPlayManager {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener listener;
    private Uri playingUri;
    private boolean prepared;
    // 准备完成前请求的起播位置，-1 表示准备好后不自动播放
    private int pendingSeek = -1;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /**
     * 准备播放 uri，不开始播放（之后由 seekTo 播放）。
     */
    public void initPlay(Context context, Uri uri, IAudioPlayListener listener) {
        prepare(context, uri, listener, -1);
    }

    /**
     * 准备好后从头播放 uri，listener 可为空。
     */
    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        prepare(context, uri, listener, 0);
    }

    /**
     * Shared by initPlay (startAt -1) and startPlay (startAt 0).
     */
    private void prepare(Context context, Uri uri, IAudioPlayListener l, int startAt) {
        // Stopping first gives the previous listener its onStop before the new listener and Uri
        // replace it.
        stopPlay();
        listener = l;
        playingUri = uri;
        pendingSeek = startAt;
        prepared = false;
        // The player is stored before setDataSource so that a failure in the try block can still
        // be torn down by stopPlay.
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context.getApplicationContext(), uri);
            player.setOnPreparedListener(mp -> {
                // Each callback compares against the current player, so an event from a player
                // that has since been replaced is ignored.
                if (mp != mediaPlayer) return;
                prepared = true;
                if (pendingSeek >= 0) {
                    play(pendingSeek);
                }
            });
            player.setOnCompletionListener(mp -> {
                if (mp != mediaPlayer) return;
                // The listener and Uri are captured before release clears them. onComplete still
                // gets the finished Uri, and the callback can start another playback.
                IAudioPlayListener done = listener;
                Uri doneUri = playingUri;
                release();
                if (done != null) done.onComplete(doneUri);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                XLog.e("AudioPlayManager", "play error " + what + "/" + extra);
                if (mp == mediaPlayer) stopPlay();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            XLog.e("AudioPlayManager", "prepare failed: " + e);
            // On a setup failure, the new listener immediately gets onStop with the Uri that was
            // being prepared.
            stopPlay();
        }
    }

    /**
     * 跳到 ms 处并播放；尚未准备好时，准备好后再从该处播放。
     */
    public void seekTo(int ms) {
        // With no player, because nothing was started or playback already stopped, seeking does
        // nothing.
        if (mediaPlayer == null) return;
        if (prepared) {
            play(ms);
        } else {
            // Example: initPlay followed by seekTo(3000) before preparation stores 3000, and the
            // prepared callback then calls play(3000).
            pendingSeek = ms;
        }
    }

    private void play(int ms) {
        pendingSeek = -1;
        mediaPlayer.seekTo(ms);
        mediaPlayer.start();
        // onStart fires on every play, including each seekTo on an already prepared player.
        if (listener != null) listener.onStart(playingUri);
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Clearing the pending start lets pause cancel an automatic start: startPlay followed by
        // pause before preparation means nothing plays when the player becomes ready.
        pendingSeek = -1;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 停止并释放，当前的监听收到 onStop。
     */
    public void stopPlay() {
        if (mediaPlayer == null) return;
        // Captured before release clears the fields, so the callback sees the stopped Uri and can
        // start a new playback.
        IAudioPlayListener stopped = listener;
        Uri stoppedUri = playingUri;
        release();
        if (stopped != null) stopped.onStop(stoppedUri);
    }

    private void release() {
        // All fields are cleared before reset, so the callback guards no longer match this player.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        listener = null;
        playingUri = null;
        prepared = false;
        pendingSeek = -1;
        try {
            player.reset();
            player.release();
        } catch (Exception e) {
            XLog.e("AudioPlayManager", "release failed: " + e);
        }
    }

    public boolean isInNormalMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as normal mode here but as not being in VoIP mode below.
        return am == null || am.getMode() == AudioManager.MODE_NORMAL;
    }

    public boolean isInVOIPMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }
}
