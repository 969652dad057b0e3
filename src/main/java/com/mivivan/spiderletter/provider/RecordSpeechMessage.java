/*
 * Message content for a recorded speech item, carrying a record id, file URL and duration, all
 * kept as strings; it is registered under its tag as a counted, persisted message. obtain creates
 * it from values. encode serializes it to UTF-8 JSON, and the byte constructor parses that JSON
 * back. writeToParcel and CREATOR move the three strings through a Parcel in matching order. The
 * JSON form also includes the base class user and mention info, which the Parcel form does not
 * carry.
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
 * 语音消息
 */
@MessageTag(value = "RC:RecordSpeechMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RecordSpeechMessage extends MessageContent{
    private static final String TAG = RecordSpeechMessage.class.getSimpleName();
    private String recordId;
    private String fileUrl;
    private String duration;

    /**
     * Used by obtain and CREATOR, which fill the fields directly afterwards.
     */
    public RecordSpeechMessage() {
    }

    /**
     * All three arguments are strings taken by position, so recordId and fileUrl can be swapped
     * without a compile error.
     */
    public static RecordSpeechMessage obtain(String recordId, String fileUrl, String duration) {
        RecordSpeechMessage model = new RecordSpeechMessage();
        model.recordId = recordId;
        model.fileUrl = fileUrl;
        model.duration = duration;
        return model;
    }

    public RecordSpeechMessage(byte[] data) {
        // A null byte array leaves every field null rather than throwing; text that cannot be
        // decoded does the same.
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
            // has() guards getJSONObject, which throws on a missing key; a "user" value that is
            // not an object throws and skips the reads of all three fields.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            // optString returns null for a missing key. A missing "fileUrl" leaves only fileUrl
            // null.
            this.recordId = jsonObj.optString("recordId", null);
            this.fileUrl = jsonObj.optString("fileUrl", null);
            this.duration = jsonObj.optString("duration", null);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Each getter returns null when its key was missing or parsing stopped early.
     */
    public String getRecordId() {
        return recordId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Base class info is added only when set, so the decoder's has() checks find it only
            // in that case.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            // With org.json, putting a null value removes the key, so unset fields are omitted and
            // read back as null.
            jsonObj.put("recordId", recordId);
            jsonObj.put("fileUrl", fileUrl);
            jsonObj.put("duration", duration);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            // null is returned only if UTF-8 encoding fails; a JSONException above still leaves
            // the keys put before it.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            XLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    public static final Parcelable.Creator<RecordSpeechMessage> CREATOR = new Parcelable.Creator<RecordSpeechMessage>() {

        @Override
        public RecordSpeechMessage createFromParcel(Parcel source) {
            // Reads recordId, fileUrl and duration in the exact order writeToParcel writes them; a
            // mismatch would shift values between fields.
            RecordSpeechMessage model = new RecordSpeechMessage();
            model.recordId = source.readString();
            model.fileUrl = source.readString();
            model.duration = source.readString();
            return model;
        }

        @Override
        public RecordSpeechMessage[] newArray(int size) {
            return new RecordSpeechMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three strings are written; user and mention info do not survive a Parcel
        // round trip.
        dest.writeString(recordId);
        dest.writeString(fileUrl);
        dest.writeString(duration);
    }

    @Override
    public int describeContents() {
        // The parcel contains no file descriptors, so no special contents are reported.
        return 0;
    }
}
