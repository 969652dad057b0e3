/*
 * Defines a custom chat message, tagged "RC:SpiderDramaMsg", that recommends a drama with an id,
 * an image URL and a title. The tag flags make it count toward unread totals and be stored. obtain
 * builds an outgoing message. encode turns it into UTF-8 JSON, and the byte[] constructor reads
 * that JSON back, including any user and mention info. writeToParcel and CREATOR carry only the
 * three strings across a Parcel, in a fixed order.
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
 * Message:  Drama recommended card message
 */
@MessageTag(value = "RC:SpiderDramaMsg", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SpiderDramaMessage extends MessageContent{
    private static final String TAG = SpiderShadowMessage.class.getSimpleName();
    /**
     * Kept as a string; the provider parses it as a long only when the card is tapped.
     */
    private String dramaId;
    private String imgUrl;
    private String title;

    /**
     * Empty constructor, used by obtain and by CREATOR before they fill the fields directly.
     */
    public SpiderDramaMessage() {
    }

    //为了构造方便，增加对象的方法
    public static SpiderDramaMessage obtain(String dramaId, String imgUrl, String title) {
        // Values are stored as given, with no checks, so any of them may be null.
        SpiderDramaMessage drama = new SpiderDramaMessage();
        drama.dramaId = dramaId;
        drama.imgUrl = imgUrl;
        drama.title = title;

        return drama;
    }

    /**
     * Decodes the JSON that encode() writes. Null data leaves every field null. A missing key
     * leaves only that field null.
     */
    public SpiderDramaMessage(byte[] data) {
        // Decoding stops early here, so a message built from null data has all three fields null.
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

        // jsonStr can only be null if UTF-8 decoding threw above.
        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // If "user" or "mentionedInfo" is present but not an object, getJSONObject throws. The
            // catch below then runs before the drama fields are read, leaving all three null.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            // optString returns null when the key is absent, so the other fields are still read.
            dramaId = jsonObj.optString("dramaId", null);
            imgUrl = jsonObj.optString("imgUrl", null);
            title = jsonObj.optString("title", null);

        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * Key names must match the decoding constructor. JSONObject.put with a null value drops the
     * key, so a null field is omitted and decodes as null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // User and mention info are added only when set, so a plain message has just the three
            // drama keys.
            if(getJSONUserInfo() != null){
                jsonObj.putOpt("user",getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null){
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            jsonObj.put("dramaId", dramaId);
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
        // Reached only if UTF-8 encoding fails, in which case no bytes are sent.
        return null;
    }

    @Override
    public int describeContents() {
        // The Parcel holds no file descriptors, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel.
        dest.writeString(dramaId);
        dest.writeString(imgUrl);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<SpiderDramaMessage> CREATOR = new Parcelable.Creator<SpiderDramaMessage>() {
        @Override
        public SpiderDramaMessage createFromParcel(Parcel source) {
            // Reads the fields in the same order writeToParcel wrote them.
            SpiderDramaMessage drama = new SpiderDramaMessage();
            drama.dramaId = source.readString();
            drama.imgUrl = source.readString();
            drama.title = source.readString();
            return drama;
        }

        @Override
        public SpiderDramaMessage[] newArray(int size) {
            return new SpiderDramaMessage[size];
        }
    };

    public String getDramaId() {
        return dramaId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
