/*
 * Read-only message holding only its text content as one string.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 小秘书消息。
 */
public class SecretaryMessageModel implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
