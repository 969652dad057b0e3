// Stand-in for the RongCloud IM SDK class SightMessage: a short video with its thumbnail (nothing in the app sends one).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends MessageContent {
    private String thumbUri;

    public SightMessage(byte[] data) {
        try {
            thumbUri = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("thumbUri", null);
        } catch (JSONException e) {
            thumbUri = null;
        }
    }

    public Uri getThumbUri() {
        return thumbUri == null ? null : Uri.parse(thumbUri);
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().putOpt("thumbUri", thumbUri).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel source) {
            return new SightMessage(source.createByteArray());
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
