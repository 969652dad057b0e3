/*
 * Holds one like on a circle entry: its own id, the entry id, and the liking member's id and
 * nickname, all through plain accessors.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * description ：点赞列表
 */
public class CirclePraiseModel implements Serializable{

    private long id;
    private long circleInfoId;
    private long likeMemberId;
    private String likeMemberNickName;

    public long getCircleInfoId() {
        return circleInfoId;
    }

    public void setCircleInfoId(long circleInfoId) {
        this.circleInfoId = circleInfoId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLikeMemberId() {
        return likeMemberId;
    }

    public void setLikeMemberId(long likeMemberId) {
        this.likeMemberId = likeMemberId;
    }

    /**
     * Unlike the nickname getters in CircleCommentModel, this returns null when no nickname was
     * set.
     */
    public String getLikeMemberNickName() {
        return likeMemberNickName;
    }

    public void setLikeMemberNickName(String likeMemberNickName) {
        this.likeMemberNickName = likeMemberNickName;
    }
}
