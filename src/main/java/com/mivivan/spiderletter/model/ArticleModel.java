/*
 * An article record shared by several lists. Four fields have setters: attentionStatus, likeNum,
 * isLike and isCollect. Likes, collecting and following the author can therefore be toggled in
 * place, and the other fields keep their loaded values until the record is fetched again.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 文章（头条、蜘客博文、收藏）。isLike/isCollect/attentionStatus 为 1 表示已点赞/已收藏/已关注作者，collectId 非 0 表示已收藏。
 */
public class ArticleModel implements Serializable {

    private long id;
    private String title;
    private String content;
    private String avatar;
    private String nickName;
    private String typeName;
    private long typeId;
    private String keyWord;
    private String createTime;
    private long memberId;
    /**
     * readNum and commentNum have no setters, so a comment posted locally is not counted until
     * reload.
     */
    private int readNum;
    private int commentNum;
    private String headImageUrl;
    /**
     * setIsCollect leaves collectId unchanged, so after a toggle the two collected indicators can
     * disagree.
     */
    private long collectId;
    private String authorAreaCode;
    private String spiderBlogType;
    private int topState;
    /**
     * Per-object only: changing it here does not update other ArticleModel objects with the same
     * memberId.
     */
    private int attentionStatus;
    private int likeNum;
    private int isLike;
    private int isCollect;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public long getCollectId() {
        return collectId;
    }

    public String getAuthorAreaCode() {
        return authorAreaCode;
    }

    public String getSpiderBlogType() {
        return spiderBlogType;
    }

    public int getTopState() {
        return topState;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Independent of isLike; a like toggle has to set both fields.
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

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
