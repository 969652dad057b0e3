// Stand-in for the RongCloud IM SDK class HQVoiceMessage: a recorded voice by its file uri and length in seconds (sent by hold-to-talk).
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class HQVoiceMessage extends MessageContent {
    private Uri localPath;
    private int duration;

    private HQVoiceMessage() {
    }

    public HQVoiceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            localPath = Uri.parse(json.getString("localPath"));
            duration = json.optInt("duration");
        } catch (JSONException e) {
            localPath = null;
        }
    }

    public static HQVoiceMessage obtain(Uri localPath, int duration) {
        HQVoiceMessage message = new HQVoiceMessage();
        message.localPath = localPath;
        message.duration = duration;
        return message;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("localPath", String.valueOf(localPath)).put("duration", duration).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    /** 没有 provider 时会话页面与列表显示的文字 */
    @Override
    public String toString() {
        return "[语音] " + duration + "\"";
    }
}
