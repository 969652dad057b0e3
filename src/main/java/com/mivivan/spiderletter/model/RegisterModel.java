/*
 * Holds a single key string exposed by getter only.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 注册第一步返回的凭据。
 */
public class RegisterModel implements Serializable {

    private String key;

    public String getKey() {
        return key;
    }
}
