// Stand-in for the RongCloud IM SDK class AudioPlayManager: the kit's voice player; the app plays its voice posts with its own player, so nothing plays here.
package io.rong.imkit.manager;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return false;
    }

    public void stopPlay() {
    }
}
