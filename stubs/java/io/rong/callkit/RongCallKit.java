// Stand-in for the RongCloud IM SDK class RongCallKit: audio and video calls are a device feature not rebuilt here, so it only says so.
package io.rong.callkit;

import android.content.Context;
import android.widget.Toast;

import io.rong.imkit.R;

public class RongCallKit {
    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        Toast.makeText(context, R.string.rc_voip_unavailable, Toast.LENGTH_SHORT).show();
    }
}
