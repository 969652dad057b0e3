/*
 * Read-only note conversation summary: partner id, avatar and nickname, last message text and time
 * as strings, and an unread count.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 小纸条会话：对方、最后一条和未读数。
 */
public class NoteMemberModel implements Serializable {

    private long id;
    private String avatar;
    private String nickName;
    private String lastContent;
    private String lastTime;
    /**
     * int; an absent value reads as 0, the same as having no unread notes.
     */
    private int unReadNum;

    public long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLastContent() {
        return lastContent;
    }

    public String getLastTime() {
        return lastTime;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
