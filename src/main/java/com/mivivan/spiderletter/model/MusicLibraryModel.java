/*
 * Read-only song entry with its own id, a separate collectId and an owning memberId, display
 * names, cover and audio addresses, a duration and a collected flag.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 音乐库里的一首；时长单位秒，isCollect 1 已收藏。
 */
public class MusicLibraryModel implements Serializable {

    private long id;
    private long collectId;
    private long memberId;
    private String musicName;
    private String singerName;
    private String surfacePlotUrl;
    private String musicUrl;
    /**
     * Seconds as int; for example 245 formats as 4:05, since 245 / 60 = 4 and 245 % 60 = 5.
     */
    private int duration;
    /**
     * int flag; an absent value reads as 0, which means not collected.
     */
    private int isCollect;

    public long getId() {
        return id;
    }

    public long getCollectId() {
        return collectId;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSurfacePlotUrl() {
        return surfacePlotUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
