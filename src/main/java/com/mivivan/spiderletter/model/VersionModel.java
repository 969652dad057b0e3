/*
 * Read-only update notice: version number and title, an int update mode, HTML notes and a URL.
 * versionNumber is a String, so any comparison between versions is left to the caller rather than
 * done numerically here.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 版本信息；updateType 1 强制更新，remarks 是 HTML。
 */
public class VersionModel implements Serializable {

    private String versionNumber;
    private String versionTitle;
    private int updateType;
    private String remarks;
    private String url;

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getVersionTitle() {
        return versionTitle;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUrl() {
        return url;
    }
}
