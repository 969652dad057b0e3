/*
 * Read-only business card: memberId and collectId are longs, all other fields are strings with no
 * null defaults, so each string getter can return null when the value was absent.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 名片。
 */
public class NameCardModel implements Serializable {

    private long memberId;
    private long collectId;
    private String avatar;
    private String realName;
    private String postInfo;
    private String company;
    private String depart;
    /**
     * telephone and mobile are separate strings; neither is validated or formatted here.
     */
    private String telephone;
    private String mobile;
    /**
     * A plain string distinct from realName; nothing ties the two together in this class.
     */
    private String userName;
    private String introduction;

    public long getMemberId() {
        return memberId;
    }

    public long getCollectId() {
        return collectId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }

    public String getPostInfo() {
        return postInfo;
    }

    public String getCompany() {
        return company;
    }

    public String getDepart() {
        return depart;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getIntroduction() {
        return introduction;
    }
}
