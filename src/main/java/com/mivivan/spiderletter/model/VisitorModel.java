/*
 * Read-only visitor entry holding the visiting member's id and avatar, with no setters.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 访客。
 */
public class VisitorModel implements Serializable {

    private long memberId;
    private String avatar;

    public long getMemberId() {
        return memberId;
    }

    public String getAvatar() {
        return avatar;
    }
}
