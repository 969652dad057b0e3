/*
 * Holds one expression image address as a string, exposed by getter only.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 表情包里的一个表情。
 */
public class ExpressionDetailModel implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
