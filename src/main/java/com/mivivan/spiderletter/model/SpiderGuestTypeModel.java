/*
 * Read-only category entry pairing an id and a display name with a long article count, which reads
 * 0 when unset.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 蜘客文章分类。
 */
public class SpiderGuestTypeModel implements Serializable {

    private long id;
    private String typeName;
    private long articleCount;

    public long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getArticleCount() {
        return articleCount;
    }
}
