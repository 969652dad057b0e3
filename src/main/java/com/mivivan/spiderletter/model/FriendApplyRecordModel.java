/*
 * Holds an application remark, a separate remark and three int flags, all set and read through
 * plain accessors. Unset fields keep Java's defaults of null and 0.
 */
package com.mivivan.spiderletter.model;

public class FriendApplyRecordModel {

    /**
     * applyRemark and remark are independent fields, and setting one never touches the other.
     */
    private String applyRemark;
    private String remark;
    /**
     * Each flag stays 0 until it is set. The class gives no meaning to 0 versus any other value,
     * so callers decide what the values mean.
     */
    private int friendLookMeFlag;
    private int meLookFriendFlag;
    private int friendLookMyCardFlag;

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getFriendLookMeFlag() {
        return friendLookMeFlag;
    }

    public void setFriendLookMeFlag(int friendLookMeFlag) {
        this.friendLookMeFlag = friendLookMeFlag;
    }

    public int getMeLookFriendFlag() {
        return meLookFriendFlag;
    }

    public void setMeLookFriendFlag(int meLookFriendFlag) {
        this.meLookFriendFlag = meLookFriendFlag;
    }

    public int getFriendLookMyCardFlag() {
        return friendLookMyCardFlag;
    }

    public void setFriendLookMyCardFlag(int friendLookMyCardFlag) {
        this.friendLookMyCardFlag = friendLookMyCardFlag;
    }
}
