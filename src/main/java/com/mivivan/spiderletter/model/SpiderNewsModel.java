/*
 * Minimal read-only article entry: an id plus the title and head image URL needed to draw one
 * slide.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 首页头条轮播里的一篇文章。
 */
public class SpiderNewsModel implements Serializable {

    private long id;
    private String title;
    private String headImageUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}
