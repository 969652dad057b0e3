/*
 * Defines a custom chat message, tagged "RC:SpiderShadowMsg", for a recommended film card with an
 * id, an image URL and a title. The tag flags make it counted and stored. obtain builds outgoing
 * messages. encode produces UTF-8 JSON with optional user and mention info, and the byte[]
 * constructor reads it back. writeToParcel and CREATOR pass only the three strings, in a fixed
 * order.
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
 * Message: Films recommended card message
 */
@MessageTag(value = "RC:SpiderShadowMsg", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SpiderShadowMessage extends MessageContent{
    private static final String TAG = "SpiderShadowMessage";
    /**
     * The film id is kept as a string; nothing in this class checks that it is numeric.
     */
    private String filmsId;
    private String imgUrl;
    private String title;

    /**
     * Empty constructor, used by obtain and CREATOR before they assign fields directly.
     */
    public SpiderShadowMessage() {
    }

    //为了构造方便，增加对象的方法
    public static SpiderShadowMessage obtain(String filmsId, String imgUrl, String title) {
        // Values are taken as given, so null fields are allowed.
        SpiderShadowMessage films = new SpiderShadowMessage();
        films.filmsId = filmsId;
        films.imgUrl = imgUrl;
        films.title = title;

        return films;
    }

    /**
     * Decodes the JSON written by encode(). Null data leaves every field null. A missing key
     * leaves only that field null.
     */
    public SpiderShadowMessage(byte[] data) {
        // An early return here leaves all fields null.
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

        // jsonStr stays null only if UTF-8 decoding threw.
        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // If "user" or "mentionedInfo" is not an object, this throws. The catch then skips the
            // film fields, leaving them null.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            // optString returns null for an absent key, and the later fields are still set.
            filmsId = jsonObj.optString("filmsId", null);
            imgUrl = jsonObj.optString("imgUrl", null);
            title = jsonObj.optString("title", null);

        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * Key names must match the byte[] constructor. JSONObject.put drops a key whose value is null,
     * so a null field is left out and reads back as null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // User and mention blocks are written only when set.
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
        // Returned only if UTF-8 encoding fails.
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in createFromParcel.
        dest.writeString(filmsId);
        dest.writeString(imgUrl);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<SpiderShadowMessage> CREATOR = new Parcelable.Creator<SpiderShadowMessage>() {
        @Override
        public SpiderShadowMessage createFromParcel(Parcel source) {
            // Reads back in the order writeToParcel wrote.
            SpiderShadowMessage films = new SpiderShadowMessage();
            films.filmsId = source.readString();
            films.imgUrl = source.readString();
            films.title = source.readString();
            return films;
        }

        @Override
        public SpiderShadowMessage[] newArray(int size) {
            return new SpiderShadowMessage[size];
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
