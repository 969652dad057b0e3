// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg): ffmpeg is a native renderer
// that is not here, so every run fails and says so.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class FFmpeg {

    /** Returns a code other than Config.RETURN_CODE_SUCCESS: no output file is written. */
    public static int execute(String command) {
        Log.w("mobile-ffmpeg", "ffmpeg is not available; not run: " + command);
        return 1;
    }
}
