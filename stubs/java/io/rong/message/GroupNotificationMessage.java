// Stand-in for the RongCloud IM SDK class GroupNotificationMessage: a group notice ("Add", "Rename") with its operator and data.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends MessageContent {
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    private GroupNotificationMessage() {
    }

    public GroupNotificationMessage(byte[] bytes) {
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            operatorUserId = json.optString("operatorUserId", null);
            operation = json.optString("operation", null);
            data = json.optString("data", null);
            message = json.optString("message", null);
        } catch (JSONException e) {
            message = null;
        }
    }

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage notification = new GroupNotificationMessage();
        notification.operatorUserId = operatorUserId;
        notification.operation = operation;
        notification.data = data;
        notification.message = message;
        return notification;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().putOpt("operatorUserId", operatorUserId).putOpt("operation", operation)
                    .putOpt("data", data).putOpt("message", message).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return message;
    }
}
