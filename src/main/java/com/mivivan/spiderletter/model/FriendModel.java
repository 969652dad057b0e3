/*
 * Holds one friend or contact entry: an application record id and remark, a member id and several
 * name fields, phone data, processing and status codes, and a typesetting value. Most accessors
 * pass values straight through. getShowName is the only derived value, and it chooses among three
 * of the name fields.
 */
package com.mivivan.spiderletter.model;

import com.mivivan.common.utils.StringUtils;

import java.io.Serializable;

public class FriendModel implements Serializable{

    /**
     * applyRecordId stays 0 until it is set, and nothing here ties it to applyRemark.
     */
    private long applyRecordId;
    private String applyRemark;
    private String avatar;
    private String mobile;
    private long memberId;
    private String memberNickName;

    private String spiderBlogNickName;
    private String spiderBlogTypeName;
    /**
     * nickName, userName and phoneContactName are never consulted by getShowName. Only
     * memberNickName, spiderBlogNickName and spiderBlogTypeName take part in that choice.
     */
    private String nickName;

    private String phoneContactName;
    /**
     * processingMethod and status are raw int codes, with no checks and no meanings given here.
     */
    private int processingMethod;
    private String userName;
    private int status;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * This is an ordinary int field even though it is declared between accessors, and it reads 0
     * until it is set.
     */
    private int nameTypesetting;

    public long getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(long applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneContactName() {
        return phoneContactName;
    }

    public void setPhoneContactName(String phoneContactName) {
        this.phoneContactName = phoneContactName;
    }

    public int getProcessingMethod() {
        return processingMethod;
    }

    public void setProcessingMethod(int processingMethod) {
        this.processingMethod = processingMethod;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSpiderBlogNickName() {
        return spiderBlogNickName;
    }

    public void setSpiderBlogNickName(String spiderBlogNickName) {
        this.spiderBlogNickName = spiderBlogNickName;
    }

    public String getSpiderBlogTypeName() {
        return spiderBlogTypeName;
    }

    public void setSpiderBlogTypeName(String spiderBlogTypeName) {
        this.spiderBlogTypeName = spiderBlogTypeName;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNameTypesetting() {
        return nameTypesetting;
    }

    public void setNameTypesetting(int nameTypesetting) {
        this.nameTypesetting = nameTypesetting;
    }

    /**
     * 获得显示名称。依次取 memberNickName、spiderBlogNickName 中第一个非空的值，都为空时返回 spiderBlogTypeName。
     *
     * @return 显示名称
     */
    public String getShowName() {
        // Order matters because memberNickName wins whenever it passes the check. For example,
        // member "A" with blog name "B" gives "A".
        if (StringUtils.isNotEmpty(memberNickName)) {
            return memberNickName;
        } else if (StringUtils.isNotEmpty(spiderBlogNickName)) {
            return spiderBlogNickName;
        } else {
            // This branch is reached only when both earlier checks fail. spiderBlogTypeName is
            // returned without any check, so whatever it holds comes back, null included.
            return spiderBlogTypeName;
        }
    }
}
