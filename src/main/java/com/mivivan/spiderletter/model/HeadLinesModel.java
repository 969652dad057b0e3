/*
 * Read-only headline item carrying article id, title, cover image, author data and counters; no
 * setters exist, so every value comes from reflection or deserialization.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 头条文章列表项；statusAuthor 为 1 时显示作者栏。
 */
public class HeadLinesModel implements Serializable {

    private long id;
    private String title;
    private String headImageUrl;
    private String avatar;
    private String nickName;
    private long memberId;
    /**
     * An absent value reads as 0, not the value 1 that the class comment ties to showing the
     * author.
     */
    private int statusAuthor;
    /**
     * Counters are int, so they top out at 2147483647.
     */
    private int commentNum;
    private int readNum;
    private String auditTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getStatusAuthor() {
        return statusAuthor;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getAuditTime() {
        return auditTime;
    }
}
