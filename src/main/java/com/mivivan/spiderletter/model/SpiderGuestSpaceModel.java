/*
 * Read-only row for one article in a space list. It carries the id, title, head image, creation
 * time and three counters, and none of the fields has a setter.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 蜘客空间里的一篇文章。
 */
public class SpiderGuestSpaceModel implements Serializable {

    private long id;
    private String title;
    private String headImageUrl;
    private String createTime;
    /**
     * The three counters are ints, so each reads 0 when no value was ever set on it.
     */
    private int readNum;
    private int likeNum;
    private int commentNum;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
