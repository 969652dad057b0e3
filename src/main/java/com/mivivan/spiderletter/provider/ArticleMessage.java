/*
 * Custom Rong IM message carrying an article's id, image URL and title. The sender builds it with
 * obtain. The library turns it into bytes through encode, which writes a UTF-8 JSON object holding
 * the three fields plus any user and mention info, and the receiver rebuilds it through the
 * byte-array constructor. For passing between Android components, writeToParcel and CREATOR write
 * and read the three strings in the same order but carry no user or mention info.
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
 * 文章message
 */
@MessageTag(value = "RC:ArticleMsg", flag = 3)
public class ArticleMessage extends MessageContent {

    private static final String TAG = "ArticleMessage";

    private String articleId;

    private String imgUrl;

    private String title;


    /**
     * No-arg constructor used by obtain and by CREATOR; every field starts null.
     */
    public ArticleMessage() {}

    /**
     * Static factory that stores the arguments as given, null included.
     */
    public static ArticleMessage obtain(String articleId, String imgUrl, String title) {
        ArticleMessage message = new ArticleMessage();
        message.articleId = articleId;
        message.imgUrl = imgUrl;
        message.title = title;
        return message;
    }


    /**
     * If a put fails, the error is logged and the partly filled object is still encoded. Null is
     * returned only when UTF-8 is unsupported.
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
            // org.json leaves a key out when its value is null. The decoding constructor then
            // reads that field as null.
            jsonObject.put("articleId", articleId);
            jsonObject.put("imgUrl", imgUrl);
            jsonObject.put("title", title);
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
     * Null input, a failed charset conversion or malformed JSON is logged, not thrown, and leaves
     * the fields null. Because user and mentionedInfo are read first, a value under either key
     * that is not a JSON object throws before the article fields are read, so all three stay null.
     */
    public ArticleMessage(byte[] data) {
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
            // optString returns null for a missing key, so only that field stays null.
            articleId = jsonObject.optString("articleId", null);
            imgUrl = jsonObject.optString("imgUrl", null);
            title = jsonObject.optString("title", null);
        } catch (JSONException e) {
            XLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public String getArticleId() {
        return articleId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the strings in the order writeToParcel writes them: articleId, imgUrl, title. Changing
     * one order without the other swaps fields.
     */
    public static final Parcelable.Creator<ArticleMessage> CREATOR = new Parcelable.Creator<ArticleMessage>() {

        @Override
        public ArticleMessage createFromParcel(Parcel source) {
            ArticleMessage articleMessage = new ArticleMessage();
            articleMessage.articleId = source.readString();
            articleMessage.imgUrl = source.readString();
            articleMessage.title = source.readString();
            return articleMessage;
        }

        @Override
        public ArticleMessage[] newArray(int size) {
            return new ArticleMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the three article strings, so user and mention info on the message are lost in
     * the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(imgUrl);
        dest.writeString(title);
    }
}
