/*
 * Serializable record close to QuotationModel but smaller. It keeps the entry text, year, time
 * strings, frequency pair, like count and like flag, and tags the entry with memberId instead of
 * the publisher's name and avatar. It has no anaId or anaMonth, and every accessor only reads or
 * writes its field.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

public class QuotationSpaceModel implements Serializable {
    private String anaTime;
    private int anaYear;
    private String ana;
    private String createTime;
    private String frequency;
    /**
     * The frequency string and this long are set separately; nothing keeps them consistent.
     */
    private long frequencyTime;
    private long id;
    /**
     * likeNum and isLike are independent fields, and a setter on one leaves the other unchanged.
     */
    private int likeNum;
    private long memberId;
    private int isLike;

    public String getAnaTime() {
        return anaTime;
    }

    public void setAnaTime(String anaTime) {
        this.anaTime = anaTime;
    }

    public int getAnaYear() {
        return anaYear;
    }

    public void setAnaYear(int anaYear) {
        this.anaYear = anaYear;
    }

    public String getAna() {
        return ana;
    }

    public void setAna(String ana) {
        this.ana = ana;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public long getFrequencyTime() {
        return frequencyTime;
    }

    public void setFrequencyTime(long frequencyTime) {
        this.frequencyTime = frequencyTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }
}
