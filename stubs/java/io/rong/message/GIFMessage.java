// Stand-in for the RongCloud IM SDK class GIFMessage: a GIF picture by url (nothing in the app sends one).
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:GIFMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GIFMessage extends MessageContent {
    private String remoteUrl;

    public GIFMessage(byte[] data) {
        try {
            remoteUrl = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("remoteUrl", null);
        } catch (JSONException e) {
            remoteUrl = null;
        }
    }

    public Uri getMediaUrl() {
        return remoteUrl == null ? null : Uri.parse(remoteUrl);
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().putOpt("remoteUrl", remoteUrl).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }
}
