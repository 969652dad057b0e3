/*
 * One blocked member, identified by the long memberId alongside avatar and nickName strings; no
 * setters exist, so reflection or deserialization fills them.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 黑名单中的人。
 */
public class BlackModel implements Serializable {

    private long memberId;
    private String avatar;
    private String nickName;

    public long getMemberId() {
        return memberId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
