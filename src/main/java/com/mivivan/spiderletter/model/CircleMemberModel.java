/*
 * Holds one member's entry in a circle feed: member and entry ids, nickname, avatar, a dynamic
 * text field and two time strings. Every accessor passes values straight through, so nulls and
 * unset ids of 0 reach callers unchanged.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

public class CircleMemberModel implements Serializable {

    private long memberId;

    /**
     * dynamic is plain text as set, and the class attaches no format to it.
     */
    private String dynamic;
    private long circleInfoId;
    private String nickName;

    private String avatar;
    /**
     * createTime and releaseTime are separate strings, and nothing here links, parses or orders
     * them.
     */
    private String createTime;

    private String releaseTime;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }


    public long getCircleInfoId() {
        return circleInfoId;
    }

    public void setCircleInfoId(long circleInfoId) {
        this.circleInfoId = circleInfoId;
    }



    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }
}
