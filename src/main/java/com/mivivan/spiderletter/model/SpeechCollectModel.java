/*
 * Saved speech item whose id, file address and duration have setters, createTime is read-only, and
 * select is a local marker that starts false.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 收藏的语音/视频演讲；duration 单位秒，select 只在本地列表里用。
 */
public class SpeechCollectModel implements Serializable {

    private long id;
    private String fileUrl;
    /**
     * Seconds as int; 90 reads as 1 minute 30 seconds, from 90 / 60 = 1 and 90 % 60 = 30.
     */
    private int duration;
    private String createTime;
    /**
     * Each instance starts unselected; setSelect is the only way to mark it.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
