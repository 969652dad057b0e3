/*
 * Group entry where identity, name, type, tip, admin and sign-in flags are read-only, while begin
 * time, sign time, unread count and the no-disturb switch have setters and can be updated on the
 * object in place. noDisturb is a real boolean, unlike the int flags beside it.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 秘书台的群/活动。type 0-7 见 ConfigConstant.getGroupTypeName；noDisturb 是布尔值。
 */
public class GroupModel implements Serializable {

    private long id;
    private String groupName;
    private int type;
    /**
     * Times are strings stored unparsed, so the setters accept any text.
     */
    private String beginTime;
    private String signTime;
    /**
     * No range check: negative values are stored as given.
     */
    private int unreadCount;
    private String groupTip;
    /**
     * int flag rather than boolean; an absent value reads as 0.
     */
    private int isAdmin;
    private int signInFlag;
    private boolean noDisturb;

    public long getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getType() {
        return type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getGroupTip() {
        return groupTip;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getSignInFlag() {
        return signInFlag;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }
}
