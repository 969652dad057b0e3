/*
 * Message content for a group invite, carrying a group id, group name and type as strings; it is
 * registered under its tag as a counted, persisted message. It moves between three forms. obtain
 * builds it from values. encode writes a UTF-8 JSON object, which the byte constructor reads back.
 * writeToParcel and CREATOR copy it across a Parcel. The JSON form also carries the base class's
 * sender user info and mention info, while the Parcel form carries only the three strings.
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
 * 群组邀请消息
 */
@MessageTag(value = "RC:GroupInviteMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GroupInviteMessage extends MessageContent {

    private static final String TAG = GroupInviteMessage.class.getSimpleName();
    private String groupId;
    private String name;
    private String type;

    /**
     * Used by obtain and by CREATOR, which then assign the fields directly.
     */
    public GroupInviteMessage() {
    }

    /**
     * Arguments are positional and all strings, so passing them in the wrong order is not caught
     * at compile time.
     */
    public static GroupInviteMessage obtain(String groupId, String name, String type) {
        GroupInviteMessage model = new GroupInviteMessage();
        model.groupId = groupId;
        model.name = name;
        model.type = type;
        return model;
    }

    public GroupInviteMessage(byte[] data) {
        // On null input, or when the bytes can't be turned into text, the object is left with
        // every field null rather than throwing.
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
            // has() is checked first because getJSONObject throws for a missing key; if "user" is
            // present but not an object, the JSONException skips every later assignment and those
            // fields stay null.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            // optString returns null when a key is absent, so a missing "name" leaves only name
            // null.
            this.groupId = jsonObj.optString("groupId", null);
            this.name = jsonObj.optString("name", null);
            this.type = jsonObj.optString("type", null);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Base class user and mention info are written only when set, so the decoding side's
            // has() checks see them only when present.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            // org.json put with a null value removes the key, so a null field is left out of the
            // JSON and comes back as null through optString on decode.
            jsonObj.put("groupId", groupId);
            jsonObj.put("name", name);
            jsonObj.put("type", type);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            // The result is null only if UTF-8 encoding fails; a JSONException above still yields
            // whatever keys were put before it.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            XLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    public static final Parcelable.Creator<GroupInviteMessage> CREATOR = new Parcelable.Creator<GroupInviteMessage>() {

        @Override
        public GroupInviteMessage createFromParcel(Parcel source) {
            // Reads in the same order writeToParcel writes; changing one order without the other
            // swaps field values.
            GroupInviteMessage model = new GroupInviteMessage();
            model.groupId = source.readString();
            model.name = source.readString();
            model.type = source.readString();
            return model;
        }

        @Override
        public GroupInviteMessage[] newArray(int size) {
            return new GroupInviteMessage[size];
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three strings go into the Parcel; user and mention info are not written.
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no special contents are reported.
        return 0;
    }
}
