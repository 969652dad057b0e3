/*
 * Feed post whose type decides how fileUrl, videoUrl, articleTitle and shareObjectId are read. The
 * getters for word, likeList and commentList never return null: word falls back to an empty
 * string, and both lists are created empty on first access and stored, so later calls return the
 * same list and changes to it stay on the post. Besides those lists, isLike and likeList are the
 * only fields that can be changed.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子动态。type 0 图片（fileUrl 为逗号分隔的图片地址），1 视频（videoUrl 为封面，shareObjectId 指向影片），
 * 2 文章（articleTitle，fileUrl 为封面，shareObjectId 指向文章）。isLike 1 已点赞。
 * 文字和点赞、评论列表缺省时按空处理。
 */
public class CircleInfoModel implements Serializable {

    private long id;
    private long circleInfoId;
    private int type;
    private String word;
    private String fileUrl;
    private String videoUrl;
    private String articleTitle;
    private long shareObjectId;
    private String location;
    private String createTime;
    private long publishMemberId;
    private String publishMemberAvatar;
    private String publishMemberNickName;
    private int isLike;
    private List<CirclePraiseModel> likeList;
    private List<CircleCommentModel> commentList;

    public long getId() {
        return id;
    }

    public long getCircleInfoId() {
        return circleInfoId;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns "" for null so callers can use the text directly; for example length() gives 0
     * instead of throwing.
     */
    public String getWord() {
        return word == null ? "" : word;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public long getShareObjectId() {
        return shareObjectId;
    }

    public String getLocation() {
        return location;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getPublishMemberId() {
        return publishMemberId;
    }

    public String getPublishMemberAvatar() {
        return publishMemberAvatar;
    }

    public String getPublishMemberNickName() {
        return publishMemberNickName;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<CirclePraiseModel> getLikeList() {
        // Lazily creates and stores an empty list, so a post with no likes still returns a list
        // callers can add to, and that same list is returned on later calls.
        if (likeList == null) {
            likeList = new ArrayList<>();
        }
        return likeList;
    }

    /**
     * Replaces the list wholesale; passing null makes the next getLikeList call create a fresh
     * empty list.
     */
    public void setLikeList(List<CirclePraiseModel> likeList) {
        this.likeList = likeList;
    }

    public List<CircleCommentModel> getCommentList() {
        // Same lazy creation as getLikeList; with no setter, comments change only through the
        // returned list.
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        return commentList;
    }
}
