/*
 * Holds a single string field exposed only through a getter.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 收款码图片（data URI）。
 */
public class Base64Model implements Serializable {

    private String base64;

    public String getBase64() {
        return base64;
    }
}
