/*
 * Read-only favourite entry that keeps two separate ids, id and collectId, alongside the title and
 * cover image. The class never relates the two ids to each other.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 收藏的影片。
 */
public class SpiderShadowCollectModel implements Serializable {

    private long id;
    private long collectId;
    private String title;
    private String videoImageUrl;

    public long getId() {
        return id;
    }

    public long getCollectId() {
        return collectId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }
}
