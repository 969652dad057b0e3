/*
 * Custom Rong IM message carrying a contact card: a user id, name, avatar, an is_CardType string
 * and a position name. obtain fills the five strings. encode writes them plus any user and mention
 * info as UTF-8 JSON, and the byte-array constructor reads them back with optString, so a field
 * missing from the JSON comes back null. writeToParcel and CREATOR copy the five strings in one
 * fixed order and skip user and mention info. All five are kept as strings, so callers convert any
 * numeric id themselves.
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

@MessageTag(value = "RC:CardMsg", flag = 3)
public class CardMessage extends MessageContent{

    private static final String TAG = "CardMessage";

    private String userId;

    private String name;

    private String avatar;

    /**
     * The JSON key matches this field name exactly, underscore included, so a sender using another
     * spelling yields null here.
     */
    private String is_CardType;

    private String positionName;


    public CardMessage() {}

    /**
     * The argument order is userId, name, avatar, is_CardType, positionName. All are strings, so
     * swapped arguments still compile.
     */
    public static CardMessage obtain(String userId, String name, String avatar, String is_CardType, String positionName) {
        CardMessage message = new CardMessage();
        message.userId = userId;
        message.name = name;
        message.avatar = avatar;
        message.is_CardType = is_CardType;
        message.positionName = positionName;
        return message;
    }

    /**
     * Null fields are left out of the JSON by put. A JSONException is logged and the fields added
     * so far are still encoded; null is returned only if UTF-8 is unsupported.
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
            jsonObject.put("userId", userId);
            jsonObject.put("name", name);
            jsonObject.put("avatar", avatar);
            jsonObject.put("is_CardType", is_CardType);
            jsonObject.put("positionName", positionName);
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
     * Null data, a failed charset conversion or malformed JSON is logged and leaves every field
     * null. A user or mentionedInfo value that is not a JSON object throws before the card fields
     * are read, so all five stay null too.
     */
    public CardMessage(byte[] data) {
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
            // Fields are read in this order. A missing key leaves only that field null.
            userId = jsonObject.optString("userId", null);
            name = jsonObject.optString("name", null);
            avatar = jsonObject.optString("avatar", null);
            is_CardType = jsonObject.optString("is_CardType", null);
            positionName = jsonObject.optString("positionName", null);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_CardType() {
        return is_CardType;
    }

    public String getPositionName() {
        return positionName;
    }

    /**
     * Reads in the order writeToParcel writes: userId, name, avatar, is_CardType, positionName. A
     * new field must go at the same position in both places.
     */
    public static final Parcelable.Creator<CardMessage> CREATOR = new Parcelable.Creator<CardMessage>() {

        @Override
        public CardMessage createFromParcel(Parcel source) {
            CardMessage cardMessage = new CardMessage();
            cardMessage.userId = source.readString();
            cardMessage.name = source.readString();
            cardMessage.avatar = source.readString();
            cardMessage.is_CardType = source.readString();
            cardMessage.positionName = source.readString();
            return cardMessage;
        }

        @Override
        public CardMessage[] newArray(int size) {
            return new CardMessage[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the five card strings, so a message rebuilt from the parcel has no user or
     * mention info.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(is_CardType);
        dest.writeString(positionName);
    }
}
