/*
 * Serializable record with plain getters and setters for an entry's text (ana), its publisher's
 * id, nickname and avatar, a like count and an int isLike flag. Time appears in several forms:
 * anaYear and anaMonth as ints, anaTime and createTime as strings, and frequency as a string
 * beside frequencyTime as a long. No method derives one of these from another, so a caller that
 * changes one must update the related ones itself.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

public class QuotationModel implements Serializable {


    /**
     * Separate long from id; the two are never compared or derived from each other here.
     */
    private long anaId;
    private int anaMonth;
    private String anaTime;
    private int anaYear;
    private String ana;
    private String createTime;
    private String frequency;
    /**
     * Long companion to the frequency string; the two are set independently and nothing keeps them
     * in step.
     */
    private long frequencyTime;
    private long id;
    /**
     * Stored as an int rather than a boolean; which values mean liked is decided by whatever fills
     * this object, not checked here.
     */
    private int isLike;
    /**
     * Set independently of isLike, so changing the flag does not change this count.
     */
    private int likeNum;//点赞数

    private String publishAvatar;
    private String publishNickName;
    private long publisherId;

    public String getAna() {
        return ana;
    }

    public void setAna(String ana) {
        this.ana = ana;
    }

    public long getAnaId() {
        return anaId;
    }

    public void setAnaId(long anaId) {
        this.anaId = anaId;
    }

    public int getAnaMonth() {
        return anaMonth;
    }

    public void setAnaMonth(int anaMonth) {
        this.anaMonth = anaMonth;
    }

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

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getPublishAvatar() {
        return publishAvatar;
    }

    public void setPublishAvatar(String publishAvatar) {
        this.publishAvatar = publishAvatar;
    }

    public String getPublishNickName() {
        return publishNickName;
    }

    public void setPublishNickName(String publishNickName) {
        this.publishNickName = publishNickName;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }
}
