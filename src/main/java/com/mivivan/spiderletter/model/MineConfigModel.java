/*
 * Holds one member's profile settings as a set of int flags plus a string id and member id, read
 * and written through plain accessors with no checks.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * description  ：个人主页的配置
 */
public class MineConfigModel implements Serializable{

    /**
     * id and memberId are strings here, unlike the long ids in the other models, so they compare
     * as text: "7" and "07" differ.
     */
    private String id;
    private String memberId;
    /**
     * Every flag is an int that reads 0 until it is set. The class neither limits flags to 0 or 1
     * nor gives them meanings.
     */
    private int  zhiXinFlag;
    private int mobileFlag;
    private int groupFlag;
    private int qrFlag;
    private int cardFlag;
    /**
     * receiveMsgFlag, voiceFlag and noticeDetailsFlag each change only through their own setter,
     * and no setter touches another field.
     */
    private int receiveMsgFlag;
    private int voiceFlag;
    private int noticeDetailsFlag;
    /**
     * paidFilms, showCard and showMobile sit alongside the flags. showCard and showMobile are
     * separate from cardFlag and mobileFlag, and the class never syncs either pair.
     */
    private int paidFilms;
    private int showCard;
    private int showMobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getZhiXinFlag() {
        return zhiXinFlag;
    }

    public void setZhiXinFlag(int zhiXinFlag) {
        this.zhiXinFlag = zhiXinFlag;
    }

    public int getMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(int mobileFlag) {
        this.mobileFlag = mobileFlag;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public int getQrFlag() {
        return qrFlag;
    }

    public void setQrFlag(int qrFlag) {
        this.qrFlag = qrFlag;
    }

    public int getCardFlag() {
        return cardFlag;
    }

    public void setCardFlag(int cardFlag) {
        this.cardFlag = cardFlag;
    }

    public int getReceiveMsgFlag() {
        return receiveMsgFlag;
    }

    public void setReceiveMsgFlag(int receiveMsgFlag) {
        this.receiveMsgFlag = receiveMsgFlag;
    }

    public int getVoiceFlag() {
        return voiceFlag;
    }

    public void setVoiceFlag(int voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    public int getNoticeDetailsFlag() {
        return noticeDetailsFlag;
    }

    public void setNoticeDetailsFlag(int noticeDetailsFlag) {
        this.noticeDetailsFlag = noticeDetailsFlag;
    }

    public int getPaidFilms() {
        return paidFilms;
    }

    public void setPaidFilms(int paidFilms) {
        this.paidFilms = paidFilms;
    }

    public int getShowCard() {
        return showCard;
    }

    public void setShowCard(int showCard) {
        this.showCard = showCard;
    }

    public int getShowMobile() {
        return showMobile;
    }

    public void setShowMobile(int showMobile) {
        this.showMobile = showMobile;
    }
}
