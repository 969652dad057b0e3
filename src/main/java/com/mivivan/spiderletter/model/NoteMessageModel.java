/*
 * Read-only single note: sender avatar, text content and an int owner flag.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 一条小纸条；isMySelf 1 为自己发的。
 */
public class NoteMessageModel implements Serializable {

    private String avatar;
    private String content;
    /**
     * An absent value reads as 0, which is not the own-message code from the class comment.
     */
    private int isMySelf;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getIsMySelf() {
        return isMySelf;
    }
}
