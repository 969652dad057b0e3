/*
 * Describes one short video with its playback URL, cover, length and the viewer's follow and like
 * state. Setters exist only for id, status, isLike and likeNum, so those can be rewritten on a
 * loaded object while the remaining fields stay fixed.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 蛛影详情（一段视频）；duration 单位秒，status 1 已关注作者。
 */
public class SpiderShadowDetailModel implements Serializable {

    private long id;
    /**
     * detailId is kept apart from id. setId changes only id and leaves detailId untouched.
     */
    private long detailId;
    private long memberId;
    /**
     * Stored as a whole number, so a 90-second clip holds 90 and any fraction of a second is not
     * represented.
     */
    private int duration;
    private String title;
    private String videoUrl;
    private String videoImageUrl;
    private int status;
    private int isLike;
    private int likeNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDetailId() {
        return detailId;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
