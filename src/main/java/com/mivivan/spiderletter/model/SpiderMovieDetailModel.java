/*
 * Detail record for a news item or series: identity and author fields, an episode list, counters,
 * a score and a list of recent viewers. Only likeNum and isLike have setters, so those two are the
 * only state that can be changed on a loaded object. Every other field is read as it was given.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻/剧集详情：list 是各集，memberRecentlyPlay 是最近观看的人。status 1 已关注作者。
 */
public class SpiderMovieDetailModel implements Serializable {

    private long id;
    private long memberId;
    private String title;
    private String avatar;
    private String nickName;
    private String createTime;
    private String videoImageUrl;
    private int status;
    /**
     * getList returns this same list reference, so changes made through it affect this object. It
     * is null if never set.
     */
    private List<SeriesModel> list;
    private int commentNum;
    private int likeNum;
    private int isLike;
    private int isCollect;
    private double score;
    /**
     * memberRecentlyPlayCount is a separate field, not derived from this list's size, so the count
     * and the list length can differ. For example, the count can be 12 while the list holds only 5
     * entries.
     */
    private List<RecentlyPlayModel> memberRecentlyPlay;
    /**
     * Read-only int; like the other counters, it reads 0 when never set.
     */
    private int memberRecentlyPlayCount;

    public long getId() {
        return id;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public int getStatus() {
        return status;
    }

    public List<SeriesModel> getList() {
        return list;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public double getScore() {
        return score;
    }

    public List<RecentlyPlayModel> getMemberRecentlyPlay() {
        return memberRecentlyPlay;
    }

    public int getMemberRecentlyPlayCount() {
        return memberRecentlyPlayCount;
    }
}
