// Stand-in for the RongCloud IM SDK class MessageContent: the base of every content type, carried as encode() bytes.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private JSONObject mentionedInfo;

    /** 内容编码，接收方以 (byte[]) 构造方法还原 */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public JSONObject getJSONUserInfo() {
        if (userInfo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            json.putOpt("portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        String portrait = json.optString("portrait", null);
        return new UserInfo(json.optString("id", null), json.optString("name", null), portrait == null ? null : Uri.parse(portrait));
    }

    public JSONObject getJsonMentionInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(JSONObject mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public JSONObject parseJsonToMentionInfo(JSONObject json) {
        return json;
    }

    /** 阅后即焚：这里没有能发出阅后即焚消息的入口 */
    public boolean isDestruct() {
        // This is a fixed false with no setter, whereas the SDK's MessageContent keeps a settable
        // burn-after-reading flag and returns it here.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
