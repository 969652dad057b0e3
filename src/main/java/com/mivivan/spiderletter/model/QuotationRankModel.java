/*
 * Read-only ranking row with the member's avatar, nickname and like count; the count is an int, so
 * an absent value reads as 0.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 语录排行榜一行。
 */
public class QuotationRankModel implements Serializable {

    private String memberAvatar;
    private String memberNickName;
    private int likeNum;

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public int getLikeNum() {
        return likeNum;
    }
}
