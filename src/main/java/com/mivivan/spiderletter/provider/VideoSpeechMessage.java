/*
 * Defines a custom Rong IM message that carries a video speech id, a file URL and a duration, all
 * kept as strings. encode turns it into UTF-8 JSON and the byte-array constructor rebuilds it from
 * that JSON, so the key names in both must stay in step. Inside the process it moves through a
 * Parcel, where writeToParcel and CREATOR must write and read the three strings in the same order.
 * obtain builds outgoing messages, and the empty constructor serves the parcel path.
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
 * The tag value names this content type, and the kit matches incoming messages to this class by
 * it.
 */
@MessageTag(value = "RC:VideoSpeechMsg", flag = 3)
public class VideoSpeechMessage extends MessageContent {

    private final static String TAG = "VideoSpeechMessage";
    private String videoSpeechId;
    private String fileUrl;
    private String duration;

    /**
     * No argument is checked; values are stored exactly as given, the duration included as text
     * such as "125".
     */
    public static VideoSpeechMessage obtain(String videoSpeechId, String fileUrl, String duration) {
        VideoSpeechMessage videoSpeechMessage = new VideoSpeechMessage();
        videoSpeechMessage.videoSpeechId = videoSpeechId;
        videoSpeechMessage.fileUrl = fileUrl;
        videoSpeechMessage.duration = duration;
        return videoSpeechMessage;
    }

    public VideoSpeechMessage() {

    }

    /**
     * Decodes the UTF-8 JSON built by encode. Null data or bad JSON leaves fields null instead of
     * throwing. A missing key leaves only that field null.
     */
    public VideoSpeechMessage(byte[] data) {
        String jsonStr = null;
        if (data == null) {
            XLog.e(TAG, "data is null ");
            return;
        }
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

            // User and mention info are optional and are read only when the JSON has those keys,
            // which encode writes only when they are attached.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }

            this.videoSpeechId = jsonObj.optString("videoSpeechId", null);
            this.fileUrl = jsonObj.optString("fileUrl", null);
            this.duration = jsonObj.optString("duration", null);

        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * The keys must match the ones the byte constructor reads. JSONObject.put with a null value
     * drops the key, so decoding then reads that field as null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // User and mention info are written only when present, matching the has() checks in
            // the byte-array constructor.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

            if (this.getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());

            jsonObj.put("videoSpeechId", videoSpeechId);
            jsonObj.put("fileUrl", fileUrl);
            jsonObj.put("duration", duration);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            // A null return means no bytes could be produced; a JSONException above still leaves
            // the keys that were put before it.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            XLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        return null;
    }

    /**
     * Rebuilds only the three string fields; user and mention info are not part of the parcel
     * form.
     */
    public static final Parcelable.Creator<VideoSpeechMessage> CREATOR = new Parcelable.Creator<VideoSpeechMessage>() {
        @Override
        public VideoSpeechMessage createFromParcel(Parcel source) {
            VideoSpeechMessage videoSpeechMessage = new VideoSpeechMessage();
            videoSpeechMessage.videoSpeechId = source.readString();
            videoSpeechMessage.fileUrl = source.readString();
            videoSpeechMessage.duration = source.readString();
            return videoSpeechMessage;
        }

        @Override
        public VideoSpeechMessage[] newArray(int size) {
            return new VideoSpeechMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: id, then URL, then
        // duration.
        dest.writeString(this.videoSpeechId);
        dest.writeString(this.fileUrl);
        dest.writeString(this.duration);
    }

    public String getVideoSpeechId() {
        return videoSpeechId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
