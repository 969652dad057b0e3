/*
 * Contact entry whose id, name, avatar, blog flag and circle can be set locally, while remark has
 * only a getter; getInitial never returns null, so comparing or grouping by it needs no null
 * check.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 联系人。circleId 0 表示未加入圈子；initial 是排序首字母，缺省为空串。
 */
public class ContactModel implements Serializable {

    private long memberId;
    private String nickName;
    private String avatar;
    private String remark;
    /**
     * int flag with a setter; an absent value reads as 0.
     */
    private int spiderBlogFlag;
    private long circleId;
    private String initial;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public int getSpiderBlogFlag() {
        return spiderBlogFlag;
    }

    public void setSpiderBlogFlag(int spiderBlogFlag) {
        this.spiderBlogFlag = spiderBlogFlag;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getInitial() {
        // Maps null to "", so a contact with no initial compares before any non-empty initial
        // under String.compareTo.
        return initial == null ? "" : initial;
    }
}
