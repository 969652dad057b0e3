/*
 * One entry in a mixed film list, where the type field tells which kind of item it is. Every field
 * is read-only. The entry carries ids for the item, the film, the member and the publisher, plus
 * display fields and counters.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 影片列表项。type 0 新闻，1 剧集，2 蛛影；status 1 显示关注。
 */
public class SpiderShadowModel implements Serializable {

    private long id;
    /**
     * filmsId is separate from id, and memberId is separate from publisherId. Nothing in this
     * class says when they hold the same value.
     */
    private long filmsId;
    private int type;
    private String title;
    private String videoImageUrl;
    private String createTime;
    private int playNum;
    private int commentNum;
    /**
     * grade is a double, unlike the int counters, so it can carry fractional values such as 8.5.
     */
    private double grade;
    private String avatar;
    private String nickName;
    private long memberId;
    private long publisherId;
    private int status;

    public long getId() {
        return id;
    }

    public long getFilmsId() {
        return filmsId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public double getGrade() {
        return grade;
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

    public long getPublisherId() {
        return publisherId;
    }

    public int getStatus() {
        return status;
    }
}
