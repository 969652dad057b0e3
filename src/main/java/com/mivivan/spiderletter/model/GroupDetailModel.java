/*
 * Holds the details of one group as a flat record: identity and description, a linked cash-gift id
 * and name, type and start time, admin, compere and manager members, audit and join state,
 * announcement, sign-in count and time, and a member list. Every accessor passes its field
 * straight through with no checks, so ints and ids read 0 and the strings and the list read null
 * until set.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 群组详情
 */
public class GroupDetailModel implements Serializable {

    /**
     * The flag fields here (noDisturbingFlag, isAdmin, isJoin, isFirst, signInFlag) are plain ints
     * rather than booleans. The class neither restricts them to 0 and 1 nor interprets them.
     */
    private int noDisturbingFlag;
    /**
     * pendingAuditNum and signNum are counts kept exactly as given, and nothing here keeps them in
     * step with memberInfoListVOS.
     */
    private int pendingAuditNum;

    private long groupId;
    private String groupName;
    private String groupDescription;
    /**
     * cashGiftId and cashGiftName are set separately, so nothing guarantees that they describe the
     * same item.
     */
    private long cashGiftId;
    private String cashGiftName;
    private int type;
    /**
     * beginTime and signTime are strings, and no parsing or time-zone handling happens here.
     */
    private String beginTime;
    private int isAdmin;
    /**
     * Each member role is stored as an id plus a name through separate setters, so updating one
     * does not update the other.
     */
    private long compereMemberId;
    private String compereMemberName;
    /**
     * auditStatus and type are int codes passed through unchanged.
     */
    private int auditStatus;
    private String joinObject;
    private String announcement;
    /**
     * mangeMemberId and mangeMemberName follow the same id-plus-name pairing as the compere
     * fields.
     */
    private long mangeMemberId;
    private String mangeMemberName;
    private String memberName;
    private int signNum;
    /**
     * The getter hands back this stored list of MemberModel entries itself, so edits to it change
     * the model.
     */
    private List<MemberModel> memberInfoListVOS;
    private int isFirst;
    /**
     * memberName and memberNickName are separate strings with no fallback between them, unlike the
     * name choice in FriendModel.
     */
    private String memberNickName;
    private int isJoin;
    private int signInFlag;
    private String signTime;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public long getCashGiftId() {
        return cashGiftId;
    }

    public void setCashGiftId(long cashGiftId) {
        this.cashGiftId = cashGiftId;
    }

    public String getCashGiftName() {
        return cashGiftName;
    }

    public void setCashGiftName(String cashGiftName) {
        this.cashGiftName = cashGiftName;
    }

    public long getCompereMemberId() {
        return compereMemberId;
    }

    public void setCompereMemberId(long compereMemberId) {
        this.compereMemberId = compereMemberId;
    }

    public String getCompereMemberName() {
        return compereMemberName;
    }

    public void setCompereMemberName(String compereMemberName) {
        this.compereMemberName = compereMemberName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getJoinObject() {
        return joinObject;
    }

    public void setJoinObject(String joinObject) {
        this.joinObject = joinObject;
    }

    public long getMangeMemberId() {
        return mangeMemberId;
    }

    public void setMangeMemberId(long mangeMemberId) {
        this.mangeMemberId = mangeMemberId;
    }

    public String getMangeMemberName() {
        return mangeMemberName;
    }

    public void setMangeMemberName(String mangeMemberName) {
        this.mangeMemberName = mangeMemberName;
    }

    public List<MemberModel> getMemberInfoListVOS() {
        return memberInfoListVOS;
    }

    public void setMemberInfoListVOS(List<MemberModel> memberInfoListVOS) {
        this.memberInfoListVOS = memberInfoListVOS;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public int getNoDisturbingFlag() {
        return noDisturbingFlag;
    }

    public void setNoDisturbingFlag(int noDisturbingFlag) {
        this.noDisturbingFlag = noDisturbingFlag;
    }

    public int getPendingAuditNum() {
        return pendingAuditNum;
    }

    public void setPendingAuditNum(int pendingAuditNum) {
        this.pendingAuditNum = pendingAuditNum;
    }

    public int getSignInFlag() {
        return signInFlag;
    }

    public void setSignInFlag(int signInFlag) {
        this.signInFlag = signInFlag;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }
}
