/*
 * Read-only notice carrying two int codes, type and businessType, plus the id of the object
 * involved and the handler's avatar. This class does not interpret the codes.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 未读互动消息（点赞、评论等）的提示。
 */
public class UnReadMessageModel implements Serializable {

    private int type;
    private int businessType;
    private long objectId;
    private String handlerAvatar;

    public int getType() {
        return type;
    }

    public int getBusinessType() {
        return businessType;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getHandlerAvatar() {
        return handlerAvatar;
    }
}
