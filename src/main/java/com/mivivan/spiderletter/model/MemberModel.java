/*
 * Read-only group member with id, avatar and nickname; the same field set as BlackModel, but a
 * separate type.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 群成员。
 */
public class MemberModel implements Serializable {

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
