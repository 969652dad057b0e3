/*
 * Serializable record that ties one member, by id, nickname and avatar, to an entry through anaId,
 * and carries its own id. It has plain getters and setters only.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

public class QuotationPraiseModel implements Serializable {

    /**
     * Same long type as QuotationModel.anaId, and kept apart from id below; nothing here compares
     * the two.
     */
    private long anaId;
    private long id;
    private String memberAvatar;
    private long memberId;
    private String memberNickName;

    public long getAnaId() {
        return anaId;
    }

    public void setAnaId(long anaId) {
        this.anaId = anaId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }
}
