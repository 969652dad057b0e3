/*
 * Read-only holder for real-name verification data: the ID number is kept as text, the two ID-card
 * images as URL strings, and the expiry date as an unparsed string.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 实名认证资料。
 */
public class CertificationModel implements Serializable {

    private long id;
    private String realName;
    /**
     * A String rather than a number, so non-digit characters and leading zeros are kept as given.
     */
    private String idCardNumber;
    private String idCardNumberFrontUrl;
    private String idCardNumberBackUrl;
    private String expiryDate;
    private String profession;

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIdCardNumberFrontUrl() {
        return idCardNumberFrontUrl;
    }

    public String getIdCardNumberBackUrl() {
        return idCardNumberBackUrl;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getProfession() {
        return profession;
    }
}
