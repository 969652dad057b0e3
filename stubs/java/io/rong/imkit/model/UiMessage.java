// Stand-in for the RongCloud IM SDK class UiMessage: a message as one row of the conversation screen.
package io.rong.imkit.model;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class UiMessage {
    private final Message message;
    private boolean playing;
    private long readTime;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public String getExtra() {
        return message.getExtra();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    /** 发送者：消息里附带的用户信息，否则用户信息缓存里的 */
    public UserInfo getUserInfo() {
        UserInfo attached = message.getContent() == null ? null : message.getContent().getUserInfo();
        return attached != null ? attached : RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
