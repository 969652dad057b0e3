/*
 * Carries a speech video's file URL with its like and comment counters. Of these, only commentNum
 * can be changed after the object exists, through setCommentNum.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 视频演讲详情。
 */
public class SpeechModel implements Serializable {

    private String fileUrl;
    private int isLike;
    private int likeNum;
    private int commentNum;

    public String getFileUrl() {
        return fileUrl;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
