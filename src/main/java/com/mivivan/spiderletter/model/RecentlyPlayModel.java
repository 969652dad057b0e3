/*
 * Read-only viewer entry: avatar, name and the time of the view, all strings, with the time left
 * unparsed.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 最近观看的人。
 */
public class RecentlyPlayModel implements Serializable {

    private String avatar;
    private String memberName;
    private String playRecordTime;

    public String getAvatar() {
        return avatar;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPlayRecordTime() {
        return playRecordTime;
    }
}
