/*
 * Holds one comment on a speech video as serializable data. Only the like flag and the like count
 * have setters, so those two can be changed on an existing object while every other field keeps
 * the value it was given.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 视频演讲评论。
 */
public class SpeechCommentModel implements Serializable {

    private long id;
    private String commentContent;
    private String commentMemberAvatar;
    private String commentMemberNickName;
    private String createTime;
    /**
     * Kept as an int rather than a boolean. It changes together with likeNum only if the caller
     * uses both setters below.
     */
    private int isLike;
    private int likeNum;

    public long getId() {
        return id;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentMemberAvatar() {
        return commentMemberAvatar;
    }

    public String getCommentMemberNickName() {
        return commentMemberNickName;
    }

    public String getCreateTime() {
        return createTime;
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
