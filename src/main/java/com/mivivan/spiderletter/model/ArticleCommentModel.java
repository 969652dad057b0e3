/*
 * A comment on an article, with its author, like state and a summary of its replies. Only likeNum
 * and isLike have setters, so a like toggle can update the object in place while everything else
 * keeps its loaded value.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 文章评论；replyAvatar/replyContent/replyCount 是它的回复概要，authorFlag 为 1 表示作者本人。
 */
public class ArticleCommentModel implements Serializable {

    private long id;
    private String avatar;
    private String nickName;
    private String commentContent;
    private String createTime;
    private int likeNum;
    /**
     * setIsLike does not touch likeNum; a toggle has to update both fields itself.
     */
    private int isLike;
    private int authorFlag;
    private long commentMemberId;
    private String replyAvatar;
    private String replyContent;
    private int replyCount;

    public long getId() {
        return id;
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

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * No bounds check: a decrement that goes below 0 is stored as it is.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getAuthorFlag() {
        return authorFlag;
    }

    public long getCommentMemberId() {
        return commentMemberId;
    }

    public String getReplyAvatar() {
        return replyAvatar;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
