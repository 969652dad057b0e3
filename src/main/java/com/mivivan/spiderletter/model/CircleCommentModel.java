/*
 * Holds one comment on a circle entry: the ids of the entry, the commenter and any replied-to
 * member, their nicknames, a type code and the text. Accessors pass values straight through,
 * except the two nickname getters, which turn null into an empty string so callers never receive
 * null for them.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

public class CircleCommentModel implements Serializable{

    private long id;
    private long circleInfoId;
    private long commentMemberId;
    private String commentMemberNickName;
    /**
     * The type code is stored exactly as received, and this class never interprets its values.
     */
    private int commentType;
    private long replyMemberId;
    private String replyMemberNickName;
    private String commentContent;

    public long getCircleInfoId() {
        return circleInfoId;
    }

    public void setCircleInfoId(long circleInfoId) {
        this.circleInfoId = circleInfoId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getCommentMemberId() {
        return commentMemberId;
    }

    public void setCommentMemberId(long commentMemberId) {
        this.commentMemberId = commentMemberId;
    }

    /**
     * Null becomes "" here, but the stored field itself stays null. Through this getter, setting
     * an empty string and never setting a nickname look the same.
     */
    public String getCommentMemberNickName() {
        return commentMemberNickName == null ? "" : commentMemberNickName;
    }

    public void setCommentMemberNickName(String commentMemberNickName) {
        this.commentMemberNickName = commentMemberNickName;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getReplyMemberId() {
        return replyMemberId;
    }

    public void setReplyMemberId(long replyMemberId) {
        this.replyMemberId = replyMemberId;
    }

    /**
     * Follows the same null-to-empty rule as the commenter nickname. When the reply fields were
     * never set, replyMemberId reads 0 and this returns "".
     */
    public String getReplyMemberNickName() {
        return replyMemberNickName == null ? "" : replyMemberNickName;
    }

    public void setReplyMemberNickName(String replyMemberNickName) {
        this.replyMemberNickName = replyMemberNickName;
    }
}
