/*
 * Read-only snapshot of a friend request and the applicant's profile. There are no setters, so the
 * values come only from deserialization.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 好友申请详情。sourceType：1 扫码，2 群聊，3 名片，4 手机号，其他为通讯录。
 */
public class ApplyRecordModel implements Serializable {

    private long memberId;
    private String avatar;
    private String nickName;
    private String remark;
    private String applyRemark;
    private String mobile;
    private String address;
    private String signature;
    /**
     * Any unlisted code, including the default 0 when the field is absent, falls under contacts.
     */
    private int sourceType;

    public long getMemberId() {
        return memberId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getSignature() {
        return signature;
    }

    public int getSourceType() {
        return sourceType;
    }
}
