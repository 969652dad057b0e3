// Stand-in for the RongCloud IM SDK class ImageMessage: an image; with no media server its url stays the sender's local uri.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private Uri mediaUrl;
    private boolean full;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            mediaUrl = Uri.parse(json.getString("imageUri"));
            full = json.optBoolean("isFull");
        } catch (JSONException e) {
            mediaUrl = null;
        }
    }

    public static ImageMessage obtain(Uri mediaUrl, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.mediaUrl = mediaUrl;
        message.full = isFull;
        return message;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("imageUri", String.valueOf(mediaUrl)).put("isFull", full).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    /** 没有 provider 时会话页面与列表显示的文字 */
    @Override
    public String toString() {
        return "[图片]";
    }
}
