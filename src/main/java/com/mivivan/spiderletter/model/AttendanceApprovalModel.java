/*
 * One attendance approval record with getters only, so the fields are filled by reflection or
 * deserialization.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 出席审批。auditStatus 0 待审，1 通过，2 驳回。
 */
public class AttendanceApprovalModel implements Serializable {

    private long id;
    private String inviteMemberName;
    private String memberName;
    /**
     * Kept as the text received; no date parsing happens here.
     */
    private String createTime;
    /**
     * Primitive int, so an absent status reads as 0, the pending code.
     */
    private int auditStatus;

    public long getId() {
        return id;
    }

    public String getInviteMemberName() {
        return inviteMemberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
