/*
 * Serializable container that groups FriendModel lists into seven separate sections, each with its
 * own plain getter and setter. Each setter stores the caller's list reference and each getter
 * returns that same reference, so a change made through either side shows up in the other. A list
 * that was never set stays null, since nothing here creates empty lists, so readers must check for
 * null before iterating.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

public class NewOrAddFriendModel implements Serializable{

    /**待验证区*/
    private List<FriendModel> pendingVerificationFriends;
    /**新消息区**/
    private List<FriendModel> newMessages;
    /**待添加区**/
    private List<FriendModel> pendingAddFriends;
    /**待邀请区**/
    private List<FriendModel> pendingInviteFriends;
    /**最近已通过**/
    private List<FriendModel> recentPassFriends;
    /**已忽略/已拒绝/已过期**/
    private List<FriendModel> processedFriends;
    /**待处理区**/
    private List<FriendModel> pendingFriends;

    /**
     * Returns the stored reference, or null when setNewMessages was never called or was given
     * null.
     */
    public List<FriendModel> getNewMessages() {
        return newMessages;
    }

    public void setNewMessages(List<FriendModel> newMessages) {
        this.newMessages = newMessages;
    }

    public List<FriendModel> getPendingAddFriends() {
        return pendingAddFriends;
    }

    public void setPendingAddFriends(List<FriendModel> pendingAddFriends) {
        this.pendingAddFriends = pendingAddFriends;
    }

    /**
     * The pending section is its own list, separate from the pending verification, pending add and
     * pending invite lists; no getter merges them.
     */
    public List<FriendModel> getPendingFriends() {
        return pendingFriends;
    }

    public void setPendingFriends(List<FriendModel> pendingFriends) {
        this.pendingFriends = pendingFriends;
    }

    public List<FriendModel> getPendingInviteFriends() {
        return pendingInviteFriends;
    }

    public void setPendingInviteFriends(List<FriendModel> pendingInviteFriends) {
        this.pendingInviteFriends = pendingInviteFriends;
    }

    public List<FriendModel> getPendingVerificationFriends() {
        return pendingVerificationFriends;
    }

    public void setPendingVerificationFriends(List<FriendModel> pendingVerificationFriends) {
        this.pendingVerificationFriends = pendingVerificationFriends;
    }

    public List<FriendModel> getProcessedFriends() {
        return processedFriends;
    }

    public void setProcessedFriends(List<FriendModel> processedFriends) {
        this.processedFriends = processedFriends;
    }

    public List<FriendModel> getRecentPassFriends() {
        return recentPassFriends;
    }

    public void setRecentPassFriends(List<FriendModel> recentPassFriends) {
        this.recentPassFriends = recentPassFriends;
    }
}
