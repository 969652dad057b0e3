// Stand-in for the RongCloud IM SDK class Conversation: one entry of a user's conversation list.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Conversation implements Parcelable {
    public enum ConversationType {
        /**
         * Only these four types exist here, while the SDK enum has more, such as CHATROOM and
         * SYSTEM, so code using those names finds no constant.
         */
        NONE, PRIVATE, GROUP, CUSTOMER_SERVICE;

        /** 小写名称，会话页面以 toUpperCase 还原 */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latest;
    private final int unreadMessageCount;
    private String conversationTitle;
    private String portraitUrl;

    public Conversation(ConversationType type, String targetId, Message latest, int unreadMessageCount) {
        this.conversationType = type;
        this.targetId = targetId;
        this.latest = latest;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public long getSentTime() {
        return latest == null ? 0 : latest.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType.name());
        dest.writeString(targetId);
        dest.writeParcelable(latest, flags);
        dest.writeInt(unreadMessageCount);
        dest.writeString(conversationTitle);
        dest.writeString(portraitUrl);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel source) {
            Conversation c = new Conversation(ConversationType.valueOf(source.readString()), source.readString(),
                    source.readParcelable(Message.class.getClassLoader()), source.readInt());
            c.conversationTitle = source.readString();
            c.portraitUrl = source.readString();
            return c;
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
