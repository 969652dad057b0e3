/*
 * Serializable profile snapshot for one member: attention and fan counters, avatar, introduction,
 * nickname, and two int flags, isBuddy and status. The accessors are plain, so counts are never
 * recomputed here and must be refreshed by setting new values.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

public class SpiderGuestSpaceUserModel implements Serializable {

    private int attentionNum;//关注
    private String avatar;//用户头像
    private int fansNum;//粉丝数
    /**
     * Int flag whose values are assigned outside this class; setIsBuddy accepts any int.
     */
    private int isBuddy;
    /**
     * The only identifier field; the other fields describe the member with this id.
     */
    private long memberId;
    private String spiderBlogIntroduction;//简介
    private String spiderBlogNickName;//蜘蛛博客名称
    /**
     * Int with no range check; any value passes through setStatus unchanged.
     */
    private int status;

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getIsBuddy() {
        return isBuddy;
    }

    public void setIsBuddy(int isBuddy) {
        this.isBuddy = isBuddy;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getSpiderBlogIntroduction() {
        return spiderBlogIntroduction;
    }

    public void setSpiderBlogIntroduction(String spiderBlogIntroduction) {
        this.spiderBlogIntroduction = spiderBlogIntroduction;
    }

    public String getSpiderBlogNickName() {
        return spiderBlogNickName;
    }

    public void setSpiderBlogNickName(String spiderBlogNickName) {
        this.spiderBlogNickName = spiderBlogNickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
