/*
 * Holds a full user profile: tokens, names, contact data, a set of 0/1 flags and coded profile
 * fields. mobile is the only field with a setter, so it is the one value that can be edited on a
 * loaded object; any other change needs a new instance. getShowName is the only method that
 * computes anything rather than returning a field, and it picks between remark and nickName.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 用户资料，登录后整份存进 ACache "userInfo"。登录时带 token（接口令牌）和 tripartiteToken（IM 令牌）。
 * 各 *Flag、show* 为 0/1；friendFlag 1 表示是好友。
 */
public class UserInfoModel implements Serializable {

    private long id;
    /**
     * token and tripartiteToken have no setters. Any object, including the one kept in the cache,
     * holds the tokens it was given until a new object replaces it.
     */
    private String token;
    private String tripartiteToken;
    private String avatar;
    private String nickName;
    private String userName;
    private String remark;
    private String mobile;
    private String address;
    private String signature;
    /**
     * All flags are plain ints, not booleans, and read 0 when unset. An absent flag therefore
     * behaves exactly like an explicit 0.
     */
    private int friendFlag;
    private int cardFlag;
    private int commonUseFlag;
    private int showCard;
    private int showMobile;
    private int spiderBlogFlag;
    private int friendFriendLookMeFlag;
    private int meLookFriendFlag;
    private int friendFriendLookMyCardFlag;
    private int accountingDateType;
    /** 资料里的学历、职业、蜘客类型：值与显示文字。 */
    private String education;
    private String educationName;
    private String profession;
    private String professionName;
    private String spiderBlogType;
    private String spiderBlogTypeName;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getTripartiteToken() {
        return tripartiteToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * 显示名：有备注用备注，否则用昵称。
     */
    public String getShowName() {
        // A null or empty remark falls back to nickName. With remark "Team lead" and nickName
        // "lead01" it returns "Team lead". A remark made only of spaces is not empty, so it is
        // returned as it is. If both remark and nickName are missing, the result is null.
        return remark == null || remark.isEmpty() ? nickName : remark;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * This setter only changes the field on this instance. It saves nothing itself, so any stored
     * copy keeps the old number until it is written again.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getSignature() {
        return signature;
    }

    public int getFriendFlag() {
        return friendFlag;
    }

    public int getCardFlag() {
        return cardFlag;
    }

    public int getCommonUseFlag() {
        return commonUseFlag;
    }

    public int getShowCard() {
        return showCard;
    }

    public int getShowMobile() {
        return showMobile;
    }

    public int getSpiderBlogFlag() {
        return spiderBlogFlag;
    }

    public int getFriendFriendLookMeFlag() {
        return friendFriendLookMeFlag;
    }

    public int getMeLookFriendFlag() {
        return meLookFriendFlag;
    }

    public int getFriendFriendLookMyCardFlag() {
        return friendFriendLookMyCardFlag;
    }

    public int getAccountingDateType() {
        return accountingDateType;
    }

    public String getEducation() {
        return education;
    }

    public String getEducationName() {
        return educationName;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getSpiderBlogType() {
        return spiderBlogType;
    }

    public String getSpiderBlogTypeName() {
        return spiderBlogTypeName;
    }
}
