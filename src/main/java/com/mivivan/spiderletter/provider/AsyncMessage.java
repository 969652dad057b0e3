/*
 * Custom Rong IM message whose payload is a single type string. obtain builds it. encode writes
 * type, together with any user and mention info, as UTF-8 JSON, and the byte-array constructor
 * reads them back. writeToParcel and CREATOR carry only type. Unlike the article and card
 * messages, its tag uses flag 0.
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

@MessageTag(value = "RC:AsyncMsg", flag = 0)
public class AsyncMessage extends MessageContent {

    private static final String TAG = "AsyncMessage";

    private String type;

    public AsyncMessage() {}

    /**
     * Stores type as given; a null type is later left out of the JSON.
     */
    public static AsyncMessage obtain(String type) {
        AsyncMessage message = new AsyncMessage();
        message.type = type;
        return message;
    }


    /**
     * When type is null, org.json's put drops the key, so the bytes carry no type at all. Null is
     * returned only if UTF-8 is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }

            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            jsonObject.put("type", type);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            XLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    /**
     * Each failure is logged rather than thrown, and it leaves type null.
     */
    public AsyncMessage(byte[] data) {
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

        if (jsonStr == null) {
            Log.e(TAG, "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }
            // Unlike optString in the other messages, getString throws when the key is missing;
            // the catch then logs and type stays null. A non-string value such as 5 is coerced to
            // "5".
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public String getType() {
        return type;
    }

    /**
     * Rebuilds only type; user and mention info are not part of the parcel.
     */
    public static final Parcelable.Creator<AsyncMessage> CREATOR = new Parcelable.Creator<AsyncMessage>() {

        @Override
        public AsyncMessage createFromParcel(Parcel source) {
            AsyncMessage asyncMessage = new AsyncMessage();
            asyncMessage.type = source.readString();
            return asyncMessage;
        }

        @Override
        public AsyncMessage[] newArray(int size) {
            return new AsyncMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }
}
