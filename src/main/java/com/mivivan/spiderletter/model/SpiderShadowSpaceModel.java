/*
 * Read-only entry for one film in a personal space. It carries id, title, cover, creation time,
 * play count and a type code, and no field has a setter.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 蛛影空间里的一部影片（type 同 SpiderShadowModel）。
 */
public class SpiderShadowSpaceModel implements Serializable {

    private long id;
    private String title;
    private String videoImageUrl;
    private String createTime;
    /**
     * playNum is an int, so it reads 0 when never set.
     */
    private int playNum;
    private int type;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getType() {
        return type;
    }
}
