// Stand-in for the RongCloud IM SDK class Message: one message of a conversation, as the in-process store keeps it.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

public class Message implements Parcelable {
    public enum MessageDirection { SEND, RECEIVE }

    /**
     * Only the listened bit can be set here, whereas the SDK class also has setters and getters
     * for other bits, such as read.
     */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public void setListened() {
            flag |= 2;
        }
    }

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private String objectName;
    private int messageId;
    private String uId;
    private String senderUserId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private long sentTime;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        message.objectName = tag == null ? null : tag.value();
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeString(conversationType.name());
        dest.writeString(objectName);
        dest.writeByteArray(content == null ? null : content.encode());
        dest.writeInt(messageId);
        dest.writeString(uId);
        dest.writeString(senderUserId);
        dest.writeString(messageDirection.name());
        dest.writeLong(sentTime);
        dest.writeInt(receivedStatus.getFlag());
        dest.writeString(extra);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            Message m = new Message();
            m.targetId = source.readString();
            m.conversationType = Conversation.ConversationType.valueOf(source.readString());
            m.objectName = source.readString();
            byte[] data = source.createByteArray();
            m.content = data == null ? null : RongIMClient.decode(m.objectName, data);
            m.messageId = source.readInt();
            m.uId = source.readString();
            m.senderUserId = source.readString();
            m.messageDirection = MessageDirection.valueOf(source.readString());
            m.sentTime = source.readLong();
            m.receivedStatus = new ReceivedStatus(source.readInt());
            m.extra = source.readString();
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
