/*
 * Message content for an invitation, carrying group id, name, type, begin time and sign time as
 * strings; it is registered under its tag as a counted, persisted message. obtain builds it from
 * values. encode writes UTF-8 JSON, which the byte constructor parses back. writeToParcel and
 * CREATOR copy the five strings through a Parcel in a fixed order. JSON also carries the base
 * class user and mention info, which the Parcel form leaves out. InvitationMessageProvider reads
 * beginTime and type to decide whether an invite has expired.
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
 * 邀请消息
 */
@MessageTag(value = "RC:InvitationMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InvitationMessage extends MessageContent {

    private static final String TAG = InvitationMessage.class.getSimpleName();
    private String groupId;
    private String name;
    private String type;
    private String beginTime;
    private String signTime;

    /**
     * Needed by obtain and CREATOR, which assign fields directly after construction.
     */
    public InvitationMessage() {
    }

    /**
     * All five arguments are strings taken by position, so swapping beginTime and signTime
     * compiles without complaint.
     */
    public static InvitationMessage obtain(String groupId, String name, String type, String beginTime, String signTime) {
        InvitationMessage model = new InvitationMessage();
        model.groupId = groupId;
        model.name = name;
        model.type = type;
        model.beginTime = beginTime;
        model.signTime = signTime;
        return model;
    }

    public InvitationMessage(byte[] data) {
        // Null input leaves all five fields null instead of throwing; so does text that cannot be
        // decoded.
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
            JSONObject jsonObj = new JSONObject(jsonStr);
            // getJSONObject throws on a missing key, hence the has() guard; a "user" value that is
            // not an object throws and skips the field reads that follow, leaving them null.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            // optString returns null for a missing key, so only that field stays null; for
            // example, without "beginTime" signTime is still read.
            this.groupId = jsonObj.optString("groupId", null);
            this.name = jsonObj.optString("name", null);
            this.type = jsonObj.optString("type", null);
            this.beginTime = jsonObj.optString("beginTime", null);
            this.signTime = jsonObj.optString("signTime", null);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Base class info is written only when present, matching the has() checks on decode.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            // org.json put with a null value removes the key, so unset fields are simply absent
            // and decode back to null through optString.
            jsonObj.put("groupId", groupId);
            jsonObj.put("name", name);
            jsonObj.put("type", type);
            jsonObj.put("beginTime", beginTime);
            jsonObj.put("signTime", signTime);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            // null is returned only when UTF-8 encoding fails; a JSONException above still
            // produces the keys put before it.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            XLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    public static final Parcelable.Creator<InvitationMessage> CREATOR = new Parcelable.Creator<InvitationMessage>() {

        @Override
        public InvitationMessage createFromParcel(Parcel source) {
            // Field order must stay identical to writeToParcel, or values land in the wrong
            // fields, for example beginTime in type.
            InvitationMessage model = new InvitationMessage();
            model.groupId = source.readString();
            model.name = source.readString();
            model.type = source.readString();
            model.beginTime = source.readString();
            model.signTime = source.readString();
            return model;
        }

        @Override
        public InvitationMessage[] newArray(int size) {
            return new InvitationMessage[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Text as sent; the provider appends ":00" before parsing it as a date and time.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public String getSignTime() {
        return signTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the five strings; user and mention info are not carried across the Parcel.
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(beginTime);
        dest.writeString(signTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents.
        return 0;
    }
}
