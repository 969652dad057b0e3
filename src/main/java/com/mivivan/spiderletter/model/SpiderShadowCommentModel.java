/*
 * Holds one comment on a film, including the writer's member id, avatar and nick name. As in
 * SpeechCommentModel, only isLike and likeNum have setters, so a like toggle can update the object
 * in place.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 影片评论。
 */
public class SpiderShadowCommentModel implements Serializable {

    private long id;
    private long commentMemberId;
    private String avatar;
    private String nickName;
    private String commentContent;
    private String createTime;
    /**
     * isLike and likeNum are independent ints. The setters do not keep them in step, so a caller
     * that flips isLike must adjust likeNum itself.
     */
    private int isLike;
    private int likeNum;

    public long getId() {
        return id;
    }

    public long getCommentMemberId() {
        return commentMemberId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCommentContent() {
        return commentContent;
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
