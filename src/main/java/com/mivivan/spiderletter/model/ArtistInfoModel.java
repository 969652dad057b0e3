/*
 * Read-only holder for an artist's profile and application state; no setters or constructors
 * exist, so only reflection or deserialization can fill the fields.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 表情艺术家资料。isApply 1 已申请；auditStatus 1 通过，2 驳回。
 */
public class ArtistInfoModel implements Serializable {

    /**
     * Primitive int, so a missing value reads as 0, a code the class comment does not list for
     * either flag.
     */
    private int isApply;
    private int auditStatus;
    private String nickName;
    private String education;
    private String major;
    private String artistIntroduction;
    private String avatar;

    public int getIsApply() {
        return isApply;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEducation() {
        return education;
    }

    public String getMajor() {
        return major;
    }

    public String getArtistIntroduction() {
        return artistIntroduction;
    }

    public String getAvatar() {
        return avatar;
    }
}
