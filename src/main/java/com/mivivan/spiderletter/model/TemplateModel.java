/*
 * Read-only background template entry: an id, an image URL and an int selection flag, which reads
 * 0 when never set.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 空间背景模板；isSelected 1 为当前所用。
 */
public class TemplateModel implements Serializable {

    private long id;
    private int isSelected;
    private String templateImgUrl;

    public long getId() {
        return id;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getTemplateImgUrl() {
        return templateImgUrl;
    }
}
