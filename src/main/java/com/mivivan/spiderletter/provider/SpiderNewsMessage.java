/*
 * Defines a custom chat message, tagged "RC:SpiderNewsMsg", that carries a news card with an id
 * (held in filmsId), an image URL and a title. The tag flags mark it as counted and stored. obtain
 * builds an outgoing message. encode writes UTF-8 JSON with optional user and mention info, and
 * the byte[] constructor reads the same keys back. writeToParcel and CREATOR move only the three
 * strings, in one fixed order.
 */
package com.mivivan.spiderletter.provider;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import cn.droidlover.xdroidmvp.log.XLog;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息内容
 * Message: News card message
 */
@MessageTag(value = "RC:SpiderNewsMsg", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SpiderNewsMessage extends MessageContent{
    private static final String TAG = "SpiderNewsMessage";
    /**
     * Holds the news id as a string; SpiderNewsMessageProvider parses it as a long when the card
     * is tapped.
     */
    private String filmsId;
    private String imgUrl;
    private String title;

    /**
     * Empty constructor, used by obtain and CREATOR, which then set the fields directly.
     */
    public SpiderNewsMessage() {
    }

    //为了构造方便，增加对象的方法
    public static SpiderNewsMessage obtain(String filmsId, String imgUrl, String title) {
        // Values are copied in unchecked, so nulls pass through to encode.
        SpiderNewsMessage films = new SpiderNewsMessage();
        films.filmsId = filmsId;
        films.imgUrl = imgUrl;
        films.title = title;

        return films;
    }

    /**
     * Decodes what encode() produces. Null data leaves all fields null. A missing key leaves only
     * that field null.
     */
    public SpiderNewsMessage(byte[] data) {
        // Returning here leaves every field null for null input.
        if (data == null) {
            XLog.e(TAG, "data is null ");
            return;
        }

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException ", e);
        }

        // Null only when UTF-8 decoding threw just above.
        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A "user" or "mentionedInfo" value that is not an object throws here. The catch then
            // skips the three card fields, which stay null.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            // optString returns null for an absent key, and parsing goes on.
            filmsId = jsonObj.optString("filmsId", null);
            imgUrl = jsonObj.optString("imgUrl", null);
            title = jsonObj.optString("title", null);

        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * Keys must match the constructor above. A null field is dropped by JSONObject.put, so the
     * receiver reads it as null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Optional blocks go in only when set, so a card without them has just filmsId, imgUrl
            // and title.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            jsonObj.put("filmsId", filmsId);
            jsonObj.put("imgUrl", imgUrl);
            jsonObj.put("title", title);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
        String dataStr = jsonObj.toString();

        try {
            return dataStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            XLog.e(TAG, "UnsupportedEncodingException ", unsupportedEncodingException);
        }
        // Reached only when UTF-8 encoding fails.
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in createFromParcel, because a Parcel is read back by
        // position.
        dest.writeString(filmsId);
        dest.writeString(imgUrl);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<SpiderNewsMessage> CREATOR = new Parcelable.Creator<SpiderNewsMessage>() {
        @Override
        public SpiderNewsMessage createFromParcel(Parcel source) {
            // Reads in the same order writeToParcel used.
            SpiderNewsMessage films = new SpiderNewsMessage();
            films.filmsId = source.readString();
            films.imgUrl = source.readString();
            films.title = source.readString();
            return films;
        }

        @Override
        public SpiderNewsMessage[] newArray(int size) {
            return new SpiderNewsMessage[size];
        }
    };

    public String getFilmsId() {
        return filmsId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
