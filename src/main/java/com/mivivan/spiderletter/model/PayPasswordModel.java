/*
 * Read-only reply with a code, a redirect address and a message; retCode is a String, so matching
 * it needs equals, not ==.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 支付密码 H5 跳转：retCode 为 "SUCCESS" 时打开 redirectUrl。
 */
public class PayPasswordModel implements Serializable {

    private String retCode;
    private String redirectUrl;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
